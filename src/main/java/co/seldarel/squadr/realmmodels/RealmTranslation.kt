package co.seldarel.squadr.realmmodels

import co.seldarel.squadr.models.Translation
import io.realm.Realm
import io.realm.RealmObject

open class RealmTranslation : RealmObject() {
    var id: String? = null
    var language: String? = null
    var name: String? = null

    companion object {
        /**
         * A null translation yields an object with all fields null; with a null realm the object
         * is only built, not passed to it.
         */
        fun createFromTranslation(realm: Realm?, translation: Translation?) : RealmTranslation {
            val realmTranslation = RealmTranslation()
            realmTranslation.id = translation?.id
            realmTranslation.language = translation?.language
            realmTranslation.name = translation?.name
            realm?.copyToRealmOrUpdate(realmTranslation)
            return realmTranslation
        }

        /**
         * A null input yields a Translation with all fields null, never null itself.
         */
        fun transformToTranslation(realmTranslation : RealmTranslation?) : Translation {
            val translation = Translation()
            translation.id = realmTranslation?.id
            translation.language = realmTranslation?.language
            translation.name = realmTranslation?.name
            return translation
        }
    }
}

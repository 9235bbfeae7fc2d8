package co.seldarel.squadr.realmmodels.referentials

import co.seldarel.squadr.models.referentials.MedalTranslation
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmMedalTranslationRealmProxyInterface
import io.realm.internal.RealmObjectProxy

/**
 * One medal name in one language, keyed by medal code plus language.
 */
open class RealmMedalTranslation() : RealmObject(), RealmMedalTranslationRealmProxyInterface {
    var key : String? = null
    var language : String? = null
    var name : String? = null

    init {
        if (this is RealmObjectProxy) {
            this.`realm$injectObjectContext`()
        }
    }

    override fun `realmGet$key`(): String? {
        return key
    }

    override fun `realmGet$language`(): String? {
        return language
    }

    override fun `realmGet$name`(): String? {
        return name
    }

    override fun `realmSet$key`(key: String?) {
        this.key = key
    }

    override fun `realmSet$language`(language: String?) {
        this.language = language
    }

    override fun `realmSet$name`(name: String?) {
        this.name = name
    }

    companion object {
        fun createFromMedalTranslation(realm: Realm, medalTranslation: MedalTranslation, code: String): RealmMedalTranslation {
            val realmMedalTranslation = RealmMedalTranslation()
            // Code and language are joined with no separator, so "GOLD" and "fr" give "GOLDfr". A
            // null language appends the text "null".
            realmMedalTranslation.key = code + medalTranslation.language
            realmMedalTranslation.language = medalTranslation.language
            realmMedalTranslation.name = medalTranslation.name
            realm.copyToRealmOrUpdate(realmMedalTranslation)
            return realmMedalTranslation
        }

        /**
         * Only language and name are copied back, and the key is dropped.
         */
        fun transformToMedalTranslation(realmMedalTranslation: RealmMedalTranslation): MedalTranslation {
            val medalTranslation = MedalTranslation()
            medalTranslation.language = realmMedalTranslation.language
            medalTranslation.name = realmMedalTranslation.name
            return medalTranslation
        }
    }
}

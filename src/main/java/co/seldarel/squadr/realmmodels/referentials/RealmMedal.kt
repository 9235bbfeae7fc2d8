package co.seldarel.squadr.realmmodels.referentials

import co.seldarel.squadr.models.referentials.Medal
import co.seldarel.squadr.models.referentials.MedalTranslation
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmMedalRealmProxyInterface
import io.realm.internal.RealmObjectProxy

/**
 * Realm-stored form of a Medal. Each field mirrors one on Medal, and name holds one translation
 * per language.
 */
open class RealmMedal  : RealmObject(), RealmMedalRealmProxyInterface {
    var code : String? = null
    var imageDisableId : String? = null
    var imageId : String? = null
    var maxRank : Int? = null
    var minRank : Int? = null
    var name : RealmList<RealmMedalTranslation>? = null

    /**
     * Only proxy instances get their object context injected. Plain instances built with
     * RealmMedal() skip this step.
     */
    init {
        if (this is RealmObjectProxy) {
            this.`realm$injectObjectContext`()
        }
    }

    override fun `realmGet$code`(): String? {
        return code
    }

    override fun `realmGet$imageDisableId`(): String? {
        return imageDisableId
    }

    override fun `realmGet$imageId`(): String? {
        return imageId
    }

    override fun `realmGet$maxRank`(): Int? {
        return maxRank
    }

    override fun `realmGet$minRank`(): Int? {
        return minRank
    }

    override fun `realmGet$name`(): RealmList<RealmMedalTranslation>? {
        return name
    }

    override fun `realmSet$code`(code: String?) {
        this.code = code
    }

    override fun `realmSet$imageDisableId`(imageDisableId: String?) {
        this.imageDisableId = imageDisableId
    }

    override fun `realmSet$imageId`(imageId: String?) {
        this.imageId = imageId
    }

    override fun `realmSet$maxRank`(maxRank: Int?) {
        this.maxRank = maxRank
    }

    override fun `realmSet$minRank`(minRank: Int?) {
        this.minRank = minRank
    }

    override fun `realmSet$name`(name: RealmList<RealmMedalTranslation>?) {
        this.name = name
    }


    companion object {
        fun createFromMedal(realm: Realm, medal: Medal): RealmMedal {
            val realmMedal = RealmMedal()
            realmMedal.code = medal.code
            realmMedal.imageId = medal.imageId
            realmMedal.imageDisableId = medal.imageDisableId
            val listTrads = RealmList<RealmMedalTranslation>()
            // Translation keys are built from the medal code, so a null code skips every
            // translation. The call is never made, and name ends up an empty list rather than
            // null.
            medal.name?.forEach match@ { x ->
                listTrads.add(RealmMedalTranslation.createFromMedalTranslation(realm, x, medal.code ?: return@match))
            }
            realmMedal.name = listTrads
            realmMedal.minRank = medal.minRank
            realmMedal.maxRank = medal.maxRank
            realm.copyToRealmOrUpdate(realmMedal)
            return realmMedal
        }

        /**
         * A null name list comes back as an empty list, never null. The translation keys are not
         * carried over to Medal.
         */
        fun transformToMedal(realmMedal: RealmMedal): Medal {
            val medal = Medal()
            medal.code = realmMedal.code
            medal.imageId = realmMedal.imageId
            medal.imageDisableId = realmMedal.imageDisableId
            val listTrads = mutableListOf<MedalTranslation>()
            realmMedal.name?.forEach {
                listTrads.add(RealmMedalTranslation.transformToMedalTranslation(it))
            }
            medal.name = listTrads
            medal.minRank = realmMedal.minRank
            medal.maxRank = realmMedal.maxRank
            return medal
        }
    }
}

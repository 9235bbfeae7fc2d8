package co.seldarel.squadr.realmmodels.runner

import co.seldarel.squadr.models.runner.MedalAmount
import co.seldarel.squadr.realmmodels.referentials.RealmMedal
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmMedalAmountRealmProxyInterface
import io.realm.internal.RealmObjectProxy

open class RealmMedalAmount() : RealmObject(), RealmMedalAmountRealmProxyInterface {
    var key : String? = null
    var medal : RealmMedal? = null
    var nbMedals : Int? = null

    init {
        if (this is RealmObjectProxy) {
            this.`realm$injectObjectContext`()
        }
    }

    override fun `realmGet$key`(): String? {
        return key
    }

    override fun `realmGet$medal`(): RealmMedal? {
        return medal
    }

    override fun `realmGet$nbMedals`(): Int? {
        return nbMedals
    }

    override fun `realmSet$key`(key: String?) {
        this.key = key
    }

    override fun `realmSet$medal`(medal: RealmMedal?) {
        this.medal = medal
    }

    override fun `realmSet$nbMedals`(nbMedals: Int?) {
        this.nbMedals = nbMedals
    }

    companion object {
        fun createFromMedalAmount(realm: Realm, medalAmount: MedalAmount, key: String): RealmMedalAmount {
            val realmMedalAmount = RealmMedalAmount()
            // Medal code "GOLD" and key "u42" give "GOLDu42". If the medal or its code is null,
            // Kotlin's nullable plus makes the key start with "null".
            realmMedalAmount.key = medalAmount.medal?.code + key
            // Every amount builds its own RealmMedal, translations included, through
            // createFromMedal.
            realmMedalAmount.medal = medalAmount.medal?.let { RealmMedal.createFromMedal(realm, it) }
            realmMedalAmount.nbMedals = medalAmount.nbMedals
            realm.copyToRealmOrUpdate(realmMedalAmount)
            return realmMedalAmount
        }
        /**
         * The stored key is not carried back to MedalAmount.
         */
        fun transformToMedalAmount(realmMedalAmount: RealmMedalAmount): MedalAmount {
            val medalAmount = MedalAmount()
            medalAmount.medal = realmMedalAmount.medal?.let { RealmMedal.transformToMedal(it) }
            medalAmount.nbMedals = realmMedalAmount.nbMedals
            return medalAmount
        }
    }
}

/*
 * Converts sponsor ranking data between the plain SponsorRankings model and its Realm-persisted
 * form, in both directions. createFromSponsorRankings copies the scalar fields, builds each
 * translation list through RealmTranslation's factory, and inserts the result when a Realm is
 * given. transformToSponsorRankings reverses this with RealmTranslation's transform. Both methods
 * copy the same eleven fields, so a field added on one side must be added to the other.
 */
package co.seldarel.squadr.realmmodels.company

import co.seldarel.squadr.models.Translation
import co.seldarel.squadr.models.company.SponsorRankings
import co.seldarel.squadr.realmmodels.RealmTranslation
import co.seldarel.squadr.realmmodels.RealmTranslation.Companion.createFromTranslation
import co.seldarel.squadr.realmmodels.RealmTranslation.Companion.transformToTranslation
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import java.util.ArrayList
import java.util.Date

/**
 * Realm needs model classes to be open with a no-argument constructor, which the default values
 * here provide.
 */
open class RealmSponsorRankings : RealmObject() {
    var name: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var logoId: String? = null
    var primaryLogoId: String? = null
    var secondaryLogoId: String? = null
    var title:RealmList<RealmTranslation>? = null
    var descText: RealmList<RealmTranslation>? = null
    var howText: RealmList<RealmTranslation>? = null
    var explanation: RealmList<RealmTranslation>? = null
    var url: String? = null

    companion object {
        /**
         * Never returns null despite the nullable type: a null input yields an object whose scalar
         * fields are null and whose four translation lists are empty. With a null realm the object
         * is only built, not inserted.
         */
        fun createFromSponsorRankings(realm: Realm?, sponsorRankings: SponsorRankings?): RealmSponsorRankings? {
            val icon = RealmSponsorRankings()
            icon.name = sponsorRankings?.name
            icon.startDate = sponsorRankings?.startDate
            icon.endDate = sponsorRankings?.endDate
            icon.logoId = sponsorRankings?.logoId
            icon.primaryLogoId = sponsorRankings?.primaryLogoId
            icon.secondaryLogoId = sponsorRankings?.secondaryLogoId
            // Each list is created even when the source list is null, so readers need no null
            // check. Translation order is kept.
            val titles = RealmList<RealmTranslation>()
            sponsorRankings?.title?.forEach {
                titles.add(createFromTranslation(realm, it))
            }
            icon.title = titles
            val descTexts = RealmList<RealmTranslation>()
            sponsorRankings?.descText?.forEach {
                descTexts.add(createFromTranslation(realm, it))
            }
            icon.descText = descTexts
            val howTexts = RealmList<RealmTranslation>()
            sponsorRankings?.howText?.forEach {
                howTexts.add(createFromTranslation(realm, it))
            }
            icon.howText = howTexts
            val explanations = RealmList<RealmTranslation>()
            sponsorRankings?.explanation?.forEach {
                explanations.add(createFromTranslation(realm, it))
            }
            icon.explanation = explanations
            icon.url = sponsorRankings?.url
            // Realm's insert copies the object into the open Realm without making this instance
            // managed, so the returned object stays detached. The call must run inside a write
            // transaction.
            realm?.insert(icon)
            return icon
        }

        /**
         * A null argument gives null scalars and four empty ArrayLists. The lists are fresh
         * copies, so changing them does not touch the Realm object.
         */
        fun transformToSponsorRankings(realm: RealmSponsorRankings?): SponsorRankings {
            val icon = SponsorRankings()
            icon.name = realm?.name
            icon.startDate = realm?.startDate
            icon.endDate = realm?.endDate
            icon.logoId = realm?.logoId
            icon.primaryLogoId = realm?.primaryLogoId
            icon.secondaryLogoId = realm?.secondaryLogoId
            val titles = ArrayList<Translation>()
            realm?.title?.forEach {
                titles.add(transformToTranslation(it))
            }
            icon.title = titles
            val descTexts = ArrayList<Translation>()
            realm?.descText?.forEach {
                descTexts.add(transformToTranslation(it))
            }
            icon.descText = descTexts
            val howTexts = ArrayList<Translation>()
            realm?.howText?.forEach {
                howTexts.add(transformToTranslation(it))
            }
            icon.howText = howTexts
            val explanations = ArrayList<Translation>()
            realm?.explanation?.forEach {
                explanations.add(transformToTranslation(it))
            }
            icon.explanation = explanations
            icon.url = realm?.url
            return icon
        }
    }
}

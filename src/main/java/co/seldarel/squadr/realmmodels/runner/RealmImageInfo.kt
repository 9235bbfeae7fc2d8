package co.seldarel.squadr.realmmodels.runner

import co.seldarel.squadr.models.runner.ImageInfo
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmImageInfoRealmProxyInterface
import io.realm.internal.RealmObjectProxy

open class RealmImageInfo() : RealmObject(), RealmImageInfoRealmProxyInterface {
    var imageid : String? = null

    init {
        if (this is RealmObjectProxy) {
            this.`realm$injectObjectContext`()
        }
    }

    override fun `realmGet$imageid`(): String? {
        return imageid
    }

    override fun `realmSet$imageid`(imageid: String?) {
        this.imageid = imageid
    }

    companion object {
        /**
         * A null imageInfo still yields a RealmImageInfo, with a null imageid, which is passed on
         * like any other.
         */
        fun createFromImageInfo(realm: Realm, imageInfo: ImageInfo?): RealmImageInfo {
            val realmImageInfo = RealmImageInfo()
            realmImageInfo.imageid = imageInfo?.imageid
            realm.copyToRealmOrUpdate(realmImageInfo)
            return realmImageInfo
        }
        /**
         * Never returns null. A missing RealmImageInfo gives an ImageInfo whose imageid is null.
         */
        fun transformToImageInfo(realmImageInfo: RealmImageInfo?): ImageInfo {
            val imageInfo = ImageInfo()
            imageInfo.imageid = realmImageInfo?.imageid
            return imageInfo
        }
    }
}

/*
 * Builds multipart upload requests for a user's or a squad's picture and passes them to the
 * matching SRRouter upload endpoint. Each method wraps the file at the Uri's path as a "picture"
 * part and sends the owner's id as a second text part. When the request body is null or the id is
 * missing, the method returns an Observable that fails straight away. Those failures reach the
 * caller through onError, just like a failed upload.
 */
package co.seldarel.squadr.accessmodels

import android.net.Uri
import co.seldarel.squadr.models.runner.ImageInfo
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.Observable
import java.io.File

class ImageUploader {

    companion object {

        @JvmStatic
        fun uploadUserImage(srRouter: SRRouter, imageUri: Uri, mUser: User?): Observable<ImageInfo?> {
            val file: File = File(imageUri.path)
            val requestFile: RequestBody? = RequestBody.create(
                MediaType.parse("multipart/form-data"), file)
            // This error is the starting value and is returned unchanged only when requestFile is
            // null; the two branches below replace it in every other case.
            var observables: Observable<ImageInfo?> = Observable.error( Exception ( "putFileBinaryMP : request file creation error"))
            if (requestFile != null) {
                // The form field name "picture" and the file's own name are what the server
                // receives; the server-side field name must match this literal.
                val requestPart:  MultipartBody.Part = MultipartBody.Part.createFormData("picture", file.name, requestFile)
                // A null mUser and a user with a null user_id both go to the "No User Id" error,
                // so neither case throws here.
                if (mUser?.user_id != null) {
                    val userMpPart: RequestBody =
                        RequestBody.create(MediaType.parse(
                            "multipart/form-data"),  mUser.user_id!!)
                    // Only the Observable is built here; Retrofit's Rx adapter sends the request
                    // once the caller subscribes.
                    observables =  srRouter.uploadImageRunner(requestPart, userMpPart)
                }
                else {
                    observables = Observable.error( Exception ( "putFileBinaryMP : No User Id"))
                }
            }
            return observables
        }

        @JvmStatic
        fun uploadSquadImage(srRouter: SRRouter, imageUri : Uri, squad: Squad?): Observable<ImageInfo?> {
            val file: File = File(imageUri.path)
            val requestFile: RequestBody? = RequestBody.create(
                MediaType.parse("multipart/form-data"), file)
            var observables: Observable<ImageInfo?> = Observable.error( Exception ( "sendImageSquad : request file creation error"))
            if(requestFile != null) {
                val requestPart:  MultipartBody.Part = MultipartBody.Part.createFormData("picture", file.name, requestFile)
                // This mirrors the user branch: a null squad or a null squad_id yields the "No
                // Squad Id" error, and otherwise the request goes to the squad endpoint.
                if(squad?.squad_id != null) {
                    val squadMpPart = RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        squad.squad_id!!
                    )
                    observables = srRouter.uploadImageSquad(requestPart, squadMpPart)
                }
                else {
                    observables = Observable.error( Exception ( "sendImageSquad : No Squad Id"))
                }
            }
            return observables
        }

    }

}

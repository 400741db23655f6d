/*
 * One POST to the uploadInfo path with an UploadRequest as body; the reply comes back as a raw
 * ResponseBody, unparsed.
 */
package api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The upload server's API.
 */
public interface UploadApi {

    @POST("uploadInfo")
    Call<ResponseBody> uploadInfo(@Body UploadRequest request);
}

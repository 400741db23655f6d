/*
 * Retrofit calls onResponse for any HTTP reply, whatever its status code, and onFailure only when
 * no reply arrives or it can't be handled; both just log at error level under the tag upload.
 */
package network;

import android.util.Log;

import com.nordeno.nature.soothing.sounds.service.UploadAppUsingInfoToBackandService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports how the usage upload ended. A failure is logged, not thrown.
 */
public final class ResultCallback implements Callback {

    public ResultCallback(int i, UploadAppUsingInfoToBackandService service) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Log.e("upload", "response " + response.code());
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Log.e("upload", "failure: " + t);
    }
}

/*
 * Called once the messaging token task finishes; it writes the task's result into the upload
 * service's registrationToken field, replacing any earlier value.
 */
package callbacks;

import com.nordeno.nature.soothing.sounds.service.UploadAppUsingInfoToBackandService;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener of the messaging token task: stores the fetched token in the service.
 */
public final class TokenCompleteListener implements OnCompleteListener {
    public final UploadAppUsingInfoToBackandService service;

    public TokenCompleteListener(UploadAppUsingInfoToBackandService service) {
        this.service = service;
    }

    @Override
    public final void onComplete(Task task) {
        // The cast expects a String or null result.
        service.registrationToken = (String) task.result;
    }
}

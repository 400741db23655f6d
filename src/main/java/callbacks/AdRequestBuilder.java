package callbacks;

import com.nordeno.nature.soothing.sounds.service.UploadAppUsingInfoToBackandService;

import tasks.Task;

/**
 * Completion listener of the messaging token task: stores the fetched token in the service.
 */
public final class AdRequestBuilder implements Task.Listener {
    public final UploadAppUsingInfoToBackandService service;

    public AdRequestBuilder(int i, UploadAppUsingInfoToBackandService service) {
        this.service = service;
    }

    @Override
    public final void onComplete(Task task) {
        service.registrationToken = (String) task.result;
    }
}

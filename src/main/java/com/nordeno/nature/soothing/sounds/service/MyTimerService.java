/*
 * Waits on a background worker for the milliseconds in the long extra "timerBroadcast" (0 when
 * absent), then sets timerFinished. In onDestroy, which IntentService reaches once its queue is
 * empty, a set flag stops StartMusicForegroundService and sends a local "timerBroadcast" intent.
 */
package com.nordeno.nature.soothing.sounds.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.nordeno.nature.soothing.sounds.relaxationMusic.StartMusicForegroundService;

import broadcast.LocalBroadcast;

public class MyTimerService extends IntentService {

    public boolean timerFinished = false;

   public  MyTimerService(){
       super("MyTimerService");
   }
    @Override
    public void onHandleIntent(Intent intent) {

        long musicDuration = intent.getLongExtra("timerBroadcast", 0);
        Log.e("Timer", musicDuration + "");
        try {
            // Blocks only the worker thread. Queued timer intents run one after another, so two
            // starts of 1000 ms each stop the music after about 2000 ms. An interrupt ends the
            // wait early but still sets the flag.
            Thread.sleep(musicDuration);

        } catch (InterruptedException e) {
            e.printStackTrace();

        }
        timerFinished = true;
    }

    @Override
    public void onDestroy() {

        // If no wait has completed, the flag is false and the music keeps playing.
        if (timerFinished) {
            Log.e("sesh", "timer");
            Intent intent2 = new Intent(getApplicationContext(), StartMusicForegroundService.class);
            stopService(intent2);
            Intent intent = new Intent("timerBroadcast");
            LocalBroadcast.getInstance(getApplicationContext()).sendBroadcast(intent);

        }
        super.onDestroy();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Toast.makeText(this, "Timer has started ", Toast.LENGTH_SHORT).show();
        return super.onStartCommand(intent, flags, startId);
    }
}

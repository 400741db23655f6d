/*
 * Reacts to app broadcasts by hiding or showing an AdView and setting a purchased flag on the
 * hosting activity. On a timer broadcast it instead shows a goodbye toast and starts the
 * activity's exit timer. The int kind given at construction picks the one action a receiver
 * answers and how its two references are cast. Both references are weak, so a registered receiver
 * does not keep the view or activity from being collected, and each branch reads them through get.
 */
package app.ads.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.nordeno.nature.soothing.sounds.R;
import com.nordeno.nature.soothing.sounds.more.MoreActivity;
import com.nordeno.nature.soothing.sounds.relaxationMusic.MyMusicActivity;

import app.music.MusicPagerAdapter;

import java.lang.ref.WeakReference;

public final class AdStateReceiver extends BroadcastReceiver {
  /**
   * Holds the hosting activity for the ad kinds, but a Context for kinds 3 and 9, whose
   * application context supplies the toast.
   */
  public final WeakReference holderRef;
  /**
   * Holds the AdView for the ad kinds, but the activity itself for kinds 3 and 9.
   */
  public final WeakReference viewRef;
  public final int kind;

  /**
   * Every case stores the same pair of references, so the switch changes nothing here and the kind
   * alone later selects a branch of onReceive, for example 6 for inappBroadcastInternet.
   */
  public AdStateReceiver(AdView adview, MyMusicActivity musicActivity, int kind) {
     super();
    this.kind = kind;
      WeakReference ref;
      switch (kind) {
      case 5:
         ref = new WeakReference(adview);
         this.viewRef = ref;
         this.holderRef = new WeakReference(musicActivity);
         return;
      case 6:
         ref = new WeakReference(adview);
         this.viewRef = ref;
         this.holderRef = new WeakReference(musicActivity);
         return;
      case 7:
         ref = new WeakReference(adview);
         this.viewRef = ref;
         this.holderRef = new WeakReference(musicActivity);
         return;
      case 8:
         ref = new WeakReference(adview);
         this.viewRef = ref;
         this.holderRef = new WeakReference(musicActivity);
         return;
      default:
         this.viewRef = new WeakReference(adview);
         this.holderRef = new WeakReference(musicActivity);
      }
   }
   
   /**
    * Fixes kind 9, which reaches the default branch of onReceive and answers only timerBroadcast.
    */
   public AdStateReceiver(MyMusicActivity musicActivity, Context context) {
     super();
    this.kind = 9;
    this.viewRef = new WeakReference(musicActivity);
    this.holderRef = new WeakReference(context);
   }

   /**
    * As with the music constructor, every case stores the same references; kinds 0 to 2 select the
    * purchase branches for this screen.
    */
   public AdStateReceiver(AdView adview, MoreActivity moreActivity, int kind) {
     super();
    this.kind = kind;
      WeakReference ref;
      switch (kind) {
      case 1:
         ref = new WeakReference(adview);
         this.viewRef = ref;
         this.holderRef = new WeakReference(moreActivity);
         return;
      case 2:
         ref = new WeakReference(adview);
         this.viewRef = ref;
         this.holderRef = new WeakReference(moreActivity);
         return;
      default:
         this.viewRef = new WeakReference(adview);
         this.holderRef = new WeakReference(moreActivity);
      }
   }
   
   /**
    * Fixes kind 3, the timer branch for this screen.
    */
   public AdStateReceiver(MoreActivity moreActivity, Context context) {
     super();
    this.kind = 3;
    this.viewRef = new WeakReference(moreActivity);
    this.holderRef = new WeakReference(context);
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // The fields are read once into locals; only the kind decides which branch runs.
      WeakReference holderRef = this.holderRef;
      WeakReference viewRef = this.viewRef;
      int kind = this.kind;
      switch (kind) {
      case 0:
         // Kind 0 answers only inappBroadcastCache; any other action leaves the screen unchanged.
         if (intent.getAction().equals("inappBroadcastCache")) {
            Log.e("purchased", "yes");
            AdView purchasedView = (AdView)viewRef.get();
            // The ad is hidden and the screen is marked as purchased.
            purchasedView.setVisibility(View.GONE);

            ((MoreActivity)holderRef.get()).isPurchased = true;
            ((MoreActivity)holderRef.get()).purchaseView.setVisibility(View.GONE);
         }
         break;
      case 1:
         // Kind 1 makes the same changes as kind 0, but for inappBroadcastInternet.
         if (intent.getAction().equals("inappBroadcastInternet")) {
            ((AdView)viewRef.get()).setVisibility(View.GONE);
            ((MoreActivity)holderRef.get()).isPurchased = true;
            ((MoreActivity)holderRef.get()).purchaseView.setVisibility(View.GONE);
         }
         break;
      case 2:
         if (intent.getAction().equals("inappBroadcastNotCache")) {
            AdView shownView = (AdView)viewRef.get();
            // If the AdView has been collected, nothing changes, including the purchased flag.
            if (shownView != null) {
               // The ad shows again and the purchased flag is cleared.
               shownView.setVisibility(View.VISIBLE);
               ((MoreActivity)holderRef.get()).isPurchased = false;
            }
         }
         break;
      case 3:
         // Kind 3 shows the goodBye string as a short toast, then stores a new DelayedExitThread
         // built with 0 in the activity's exitTimer and starts it.
         if (intent.getAction().equals("timerBroadcast")) {
            Context toastContext = ((Context)holderRef.get()).getApplicationContext();
            Context stringContext = ((Context)holderRef.get()).getApplicationContext();
            Toast toast = Toast.makeText(toastContext, stringContext.getString(R.string.goodBye), Toast.LENGTH_SHORT);
            
           toast.show();
            ((MoreActivity)viewRef.get()).exitTimer = new DelayedExitThread((Activity)viewRef.get(), 0);
            ((MoreActivity)viewRef.get()).exitTimer.start();
         }
         break;
      case 4:
         // From kind 4 on, a null intent or action returns at once instead of reaching equals.
         if (intent == null || intent.getAction() == null || !intent.getAction().equals("inappBroadcastCache")) {
            return;
         }

         AdView cachedView = (AdView)viewRef.get();
         // The purchased flag is set only while the AdView still exists.
         if (cachedView != null) {
            cachedView.setVisibility(View.GONE);
            ((MyMusicActivity)holderRef.get()).purchased = true;
            Log.e("bought", "cached");
         }
         break;
      case 5:
         if (intent == null || intent.getAction() == null || !intent.getAction().equals("inappBroadcastCompleted")) {
            return;
         }

         // On inappBroadcastCompleted the ad becomes fully opaque, but only while the activity
         // exists and is not marked purchased.
         if (holderRef.get() != null && !((MyMusicActivity)holderRef.get()).purchased) {
            ((AdView)viewRef.get()).setAlpha(1.0F);
         }

         if (holderRef.get() != null) {
            MyMusicActivity musicActivity = (MyMusicActivity)holderRef.get();
            MusicPagerAdapter adapter = MyMusicActivity.musicPagerAdapter;
         }
         break;
      case 6:
         // Kind 6 answers inappBroadcastInternet the same way kind 4 answers inappBroadcastCache.
         if (intent == null || intent.getAction() == null || !intent.getAction().equals("inappBroadcastInternet")) {
            return;
         }

         AdView internetView = (AdView)viewRef.get();
         if (internetView != null) {
            internetView.setVisibility(View.GONE);
            ((MyMusicActivity)holderRef.get()).purchased = true;
         }
         break;
      case 7:
         // Kind 7 reverses kinds 4 and 6: the ad shows again and purchased is cleared.
         if (intent == null || intent.getAction() == null || !intent.getAction().equals("inappBroadcastNotCache")) {
            return;
         }

         AdView notCachedView = (AdView)viewRef.get();
         if (notCachedView != null) {
            notCachedView.setVisibility(View.VISIBLE);
            ((MyMusicActivity)holderRef.get()).purchased = false;
         }
         break;
      case 8:
         // Kind 8 hides the ad for inappBroadcastOwner, as kind 6 does.
         if (intent == null || intent.getAction() == null || !intent.getAction().equals("inappBroadcastOwner")) {
            return;
         }

         AdView ownerView = (AdView)viewRef.get();
         if (ownerView != null) {
            ownerView.setVisibility(View.GONE);
            ((MyMusicActivity)holderRef.get()).purchased = true;
         }
         break;
      default:
         // The default branch serves kind 9 and any value not listed. Like kind 3 it toasts
         // goodBye, but it passes 1 to DelayedExitThread and does nothing once the activity is
         // gone.
         if (intent == null || intent.getAction() == null || !intent.getAction().equals("timerBroadcast")) {
            return;
         }

         if (viewRef.get() != null) {
            Log.e("sesh", "music");
            Context toastContext = ((Context)holderRef.get()).getApplicationContext();
            Context stringContext = ((Context)holderRef.get()).getApplicationContext();
            Toast toast = Toast.makeText(toastContext, stringContext.getString(R.string.goodBye), Toast.LENGTH_SHORT);
            toast.show();
            ((MyMusicActivity)viewRef.get()).exitTimer = new DelayedExitThread((Activity)viewRef.get(), 1);
            ((MyMusicActivity)viewRef.get()).exitTimer.start();
         }
      }

   }
}

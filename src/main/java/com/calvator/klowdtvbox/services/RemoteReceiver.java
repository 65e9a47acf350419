/*
 * Starts MediaPlayerService when a media button broadcast carries a play/pause key press; every
 * other action, key or event is ignored.
 */
package com.calvator.klowdtvbox.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.calvator.klowdtvbox.MediaPlayerService;

public class RemoteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();

        if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {

            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null) {
                return;
            }

            int action = event.getAction();
            // Only the key-down half is handled, so one press and release starts the service once,
            // not twice.
            if (action == KeyEvent.ACTION_DOWN) {

                if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    Intent serviceIntent = new Intent(context, MediaPlayerService.class);
                    context.startService(serviceIntent);
                }

            }

        }
    }
}

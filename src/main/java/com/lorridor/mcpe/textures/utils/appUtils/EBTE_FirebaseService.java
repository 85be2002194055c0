/*
 * Turns each incoming push data message into one posted notification. onMessageReceived hands the
 * message to showNotification, which copies the title, message, url and image entries into fields,
 * derives the has* flags and then builds the notification. The context field is set there before
 * getPrimaryColor reads it, so the icon helper works only after that assignment. If the build
 * throws an exception, it is logged and nothing is posted.
 */
package com.lorridor.mcpe.textures.utils.appUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.lorridor.mcpe.textures.R;
import com.lorridor.mcpe.textures.activity.EBTE_WelcomeActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class EBTE_FirebaseService extends FirebaseMessagingService {

    public Context context;
    public boolean hasMessage;
    public boolean hasTitle;
    public boolean hasUrl;
    public boolean hasImage;
    /**
     * The same id is used for the NotificationChannel and the builder, and on API 26+ a
     * notification must name an existing channel to be shown.
     */
    public String channelId = "notification_channel_id";
    public String channelName = "notification_channel_name";
    public String imageUrl = "";
    public String message = "";
    public NotificationManager notificationManager;
    public String title = "";
    public String url = "";

    /**
     * Returns null if opening or reading the connection throws an IOException, or if the bytes are
     * not a decodable image. In either case BigPictureStyle below gets no picture.
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;

        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                // This runs in finally so the connection is released even when decoding fails;
                // try-with-resources has already closed the stream by then.
                connection.disconnect();
            }
            return bitmap;
        } catch (IOException e) {
            return bitmap;
        }
    }

    private int getPrimaryColor() {
        return context.getResources().getColor(R.color.color_primary);
    }

    /**
     * Sets the accent color as a side effect and returns the small-icon resource id, which the
     * caller passes to setSmallIcon.
     */
    private int setupNotificationIcon(NotificationCompat.Builder builder) {
        builder.setColor(this.getPrimaryColor());
        return R.drawable.icon_notification;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        showNotification(remoteMessage);
    }

    public void showNotification(RemoteMessage message) {
        try {
            // This must be assigned first because getPrimaryColor reads context while the builder
            // is configured below.
            context = this;
            title = message.getData().get("title");
            this.message = message.getData().get("message");
            url = message.getData().get("url");
            imageUrl = message.getData().get("image");
            hasTitle = message.getData().containsKey("title");
            hasMessage = message.getData().containsKey("message");
            hasUrl = message.getData().containsKey("url");
            hasImage = message.getData().containsKey("image");
            // These overwrite the containsKey results above, so each flag ends up true only for a
            // non-empty value; url and image may be missing.
            hasTitle = !title.equalsIgnoreCase("") && !title.isEmpty();
            hasMessage = !this.message.equalsIgnoreCase("") && !this.message.isEmpty();
            hasUrl = url != null && !url.equalsIgnoreCase("") && !url.isEmpty();
            hasImage = this.imageUrl != null && !this.imageUrl.equalsIgnoreCase("") && !this.imageUrl.isEmpty();

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Channels exist only from API 26, and creating a channel whose id already exists adds
            // no new channel, so repeating this for every message is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Open the given link if one was sent, otherwise the app
            Intent intentMain;
            if (hasUrl) {
                intentMain = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            } else {
                intentMain = new Intent(this, EBTE_WelcomeActivity.class);
            }

            // FLAG_IMMUTABLE is required when targeting API 31 and above.
            PendingIntent intent = PendingIntent.getActivity(this, 0, intentMain, PendingIntent.FLAG_IMMUTABLE);
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon_notification))
                    .setSound(sound)
                    .setAutoCancel(true)
                    .setChannelId(channelId)
                    .setLights(Color.RED, 3000, 3000);

            int iconId = setupNotificationIcon(notificationBuilder);
            notificationBuilder.setSmallIcon(iconId);

            // Timings are in milliseconds and alternate wait and vibrate, starting with a wait: 1s
            // pause, 1s buzz, 1s pause, 1s buzz, 1s pause. On API 26+ the channel's own settings
            // govern sound, lights and vibration instead of these builder values.
            long[] pattern = {1000, 1000, 1000, 1000, 1000};
            notificationBuilder.setVibrate(pattern);

            notificationBuilder.setContentTitle(title);
            notificationBuilder.setTicker(this.message);
            // With an image, the expanded view shows the downloaded picture with the message as
            // its summary; otherwise it shows the full message text. Html.fromHtml renders any
            // HTML tags in the message.
            NotificationCompat.Style diffStyle = hasImage ? new NotificationCompat.BigPictureStyle().bigPicture(loadBitmap(imageUrl)).setSummaryText(Html.fromHtml(this.message)) : new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(this.message));
            notificationBuilder.setStyle(diffStyle);
            notificationBuilder.setContentText(Html.fromHtml(this.message));
            notificationBuilder.setContentIntent(intent);

            Notification notification = notificationBuilder.build();
            // The fixed id 1 means each new push replaces the previous notification instead of
            // stacking.
            notificationManager.notify(1, notification);
        } catch (Exception e) {
            Log.e("FirebaseService", "sendNotification: " + e.getMessage());
        }
    }

}

package pt.milalin.services;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Relays push payloads and token updates to the app as broadcasts.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage message) {

        /*
        * Body of the data payload
        * */
        String dataMessage = message.getData().get("body");

        // Push received
        silentPushMethods(dataMessage);

    }


    /*
     * Broadcasts the received action
     * */
    private void silentPushMethods(String dataMessage) {
        // Receivers must register for the exact action "FBR-IMAGE". The extra is null when the
        // payload has no "body" key.
        Intent intent = new Intent("FBR-IMAGE");
        // Limits delivery to receivers inside this app's package.
        intent.setPackage(getPackageName());
        intent.putExtra("action", dataMessage);
        sendBroadcast(intent);
    }


    /**
     * Called if token has been updated.
     */
    @Override
    public void onNewToken(String token) {
        sendRegistrationToServer(token);
    }


    /**
     * Broadcasts the new token.
     */
    private void sendRegistrationToServer(String refreshedToken) {
        // Receivers listen for "FB-TOKEN" and read the "token" extra.
        Intent intent = new Intent("FB-TOKEN");
        intent.setPackage(getPackageName());
        intent.putExtra("token", refreshedToken);
        sendBroadcast(intent);

    }

    /**
     * Called if the FCM server deletes pending messages.
     */
    @Override
    public void onDeletedMessages() {
        // Only the default handling runs, and deleted messages are not fetched again here.
        super.onDeletedMessages();
    }
}

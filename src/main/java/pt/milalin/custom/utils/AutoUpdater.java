/*
 * Downloads an update APK through the system DownloadManager into app-specific external storage,
 * then waits for the completion broadcast. When this download finishes and the archive declares
 * this app's package name with the same signatures, it opens the system installer on a
 * FileProvider content URI. Each autoUpdate call registers its own receiver. That receiver
 * unregisters itself once it has handled its own download id, whether or not it installs.
 */
package pt.milalin.custom.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;

import pt.milalin.R;

public class AutoUpdater {

    Context context;

    public AutoUpdater(Context context){
        this.context = context;
    }

    public void autoUpdate() {

        final String fileName = "cvermelha.apk";

        String url =  "https://updates.example/releases/app-release.apk";
        String apkFolder = "external_files";

        // getExternalFilesDir with a subfolder points into app-specific external storage, which
        // needs no storage permission and is removed with the app.
        final File file = new File(context.getExternalFilesDir(apkFolder), fileName);

        // Removes an archive left by an earlier run, so the file checked and installed below comes
        // from this download.
        if (file.exists()) {
            file.delete();
        }



        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDescription(context.getString(R.string.a_actualizar_aplicacao));
        request.setTitle(context.getString(R.string.app_name));

        // DownloadManager takes only a file: URI as destination ("Not a file URI" otherwise).
        request.setDestinationUri(Uri.fromFile(file));
        // get download service and enqueue file
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is what the receiver compares against to recognise this download's
        // completion.
        final long downloadId = manager.enqueue(request);


        final BroadcastReceiver onComplete = new BroadcastReceiver() {
            public void onReceive(Context ctxt, Intent intent) {  //this is the method called on completion

                // Completion broadcasts for other downloads are ignored and the receiver stays
                // registered. The -1 default covers intents without the extra.
                long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (completedId != downloadId) {
                    return;
                }
                // A failed or partial download lands here too: an unparseable file makes
                // getPackageArchiveInfo return null, so the check fails and the receiver is
                // removed without installing.
                if (!hasSameSignature(file)) {
                    context.unregisterReceiver(this);
                    return;
                }

                Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                // The read grant lets the installer open the content URI. NEW_TASK is needed
                // because this context may not be an Activity. The authority must match the
                // FileProvider declared in the manifest that covers this directory.
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri apkURI = FileProvider.getUriForFile(
                        context,
                        context.getApplicationContext()
                                .getPackageName() + ".provider", file);
                install.setData(apkURI);
                context.startActivity(install);
                context.unregisterReceiver(this);
            }
        };

        context.registerReceiver(onComplete,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, and its signer
     * array equals the installed app's.
     */
    private boolean hasSameSignature(File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals checks length and then each Signature pair in order, so the same
            // signers listed in a different order count as different.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}

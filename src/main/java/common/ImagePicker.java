package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImagePicker {
    /** Any code but 80, which MainActivity keeps for the camera bitmap. */
    public static final int REQUEST_CODE = 81;

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** A readable file path for the picked image: a file: path as it is, content copied into the app's files. */
    public static String getPath(int requestCode, int resultCode, Intent intent, Context context) throws IOException {
        Uri uri = intent != null ? intent.getData() : null;
        if (resultCode != Activity.RESULT_OK || uri == null) {
            throw new IOException("no image was picked (request " + requestCode + ")");
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        return copyToFile(in, new File(context.getFilesDir(), "picked_image"));
    }

    /** Copies the stream into the file, closes the stream and gives the file's path. */
    static String copyToFile(InputStream in, File file) throws IOException {
        try (InputStream source = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = source.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    private ImagePicker() {
    }
}

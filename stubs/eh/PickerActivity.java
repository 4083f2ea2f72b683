// Stand-in for Matisse's picker screen: a plain list of the media store's images; tap to pick, OK returns the paths.
package eh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PickerActivity extends Activity {
    final List<ih.d_2> items = new ArrayList<>();
    ListView list;
    l_2 spec;

    @Override
    protected void onCreate(Bundle state) {
        spec = l_2.current;
        if (spec != null && spec.theme != 0) {
            setTheme(spec.theme);
        }
        super.onCreate(state);
        if (spec == null) {
            finish();
            return;
        }
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setOnItemClickListener((parent, view, position, id) -> onPick(position));
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> finishWithSelection());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(done);
        setContentView(root);
        load();
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        load();
    }

    /** Lists the media store's images of the selection's types. */
    void load() {
        items.clear();
        list.clearChoices();
        List<String> names = new ArrayList<>();
        String[] columns = {Media._ID, Media.MIME_TYPE, Media.SIZE, Media.DATA};
        // This stub lists only images, as one flat list sorted newest first. The real picker also
        // offers albums and videos.
        try (Cursor c = getContentResolver().query(Media.EXTERNAL_CONTENT_URI, columns, null, null, Media.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String mime = c.getString(1);
                boolean listed = false;
                for (b_2 type : spec.types) {
                    listed |= type.mime.equals(mime);
                }
                if (listed) {
                    Uri uri = ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, c.getLong(0));
                    items.add(new ih.d_2(uri, mime, c.getLong(2), c.getString(3)));
                    names.add(new File(c.getString(3)).getName());
                }
            }
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }

    /** The list has already checked the tapped row; a filter or the max count may take it back. */
    void onPick(int position) {
        if (!list.isItemChecked(position)) {
            return;
        }
        for (hh.a_2 filter : spec.filters) {
            ih.c_2 cause = filter.b(this, items.get(position));
            if (cause != null) {
                list.setItemChecked(position, false);
                if (cause.mode == 1) {
                    new AlertDialog.Builder(this).setMessage(cause.message).setPositiveButton(android.R.string.ok, null).show();
                } else {
                    Toast.makeText(this, cause.message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
        if (list.getCheckedItemCount() > spec.maxCount) {
            list.setItemChecked(position, false);
            Toast.makeText(this, "max " + spec.maxCount, Toast.LENGTH_SHORT).show();
        }
    }

    void finishWithSelection() {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (list.isItemChecked(i)) {
                paths.add(items.get(i).path);
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(a_2.EXTRA_PATHS, paths));
        finish();
    }
}

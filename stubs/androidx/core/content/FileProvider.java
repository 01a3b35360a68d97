// Stand-in for androidx FileProvider: a ContentProvider that serves files under the roots declared in its
// android.support.FILE_PROVIDER_PATHS meta-data (files-path / cache-path) as content://authority/<name>/<path>.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileProvider extends ContentProvider {
    private static final String META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS";

    public static Uri getUriForFile(Context context, String authority, File file) {
        String path = canonicalPath(file);
        Map.Entry<String, File> best = null;
        for (Map.Entry<String, File> root : roots(context, authority).entrySet()) {
            String rootPath = root.getValue().getPath();
            if ((path.equals(rootPath) || path.startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/"))
                    && (best == null || rootPath.length() > best.getValue().getPath().length())) {
                best = root;
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }
        String relative = path.substring(best.getValue().getPath().length());
        while (relative.startsWith("/")) {
            relative = relative.substring(1);
        }
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode(best.getKey()) + '/' + Uri.encode(relative, "/")).build();
    }

    /**
     * No attachInfo check is made here. Androidx throws SecurityException for a provider that is
     * exported or lacks grantUriPermissions, while this accepts either.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileForUri(uri);
        if (projection == null) {
            projection = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        }
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (String column : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(column)) {
                columns.add(column);
                values.add(file.getName());
            } else if (OpenableColumns.SIZE.equals(column)) {
                columns.add(column);
                values.add(file.length());
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]), 1);
        cursor.addRow(values.toArray());
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = fileForUri(uri).getName();
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return mime != null ? mime : "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileForUri(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return fileForUri(uri).delete() ? 1 : 0;
    }

    private File fileForUri(Uri uri) {
        String path = uri.getEncodedPath();
        if (path == null || path.length() < 2) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        int slash = path.indexOf('/', 1);
        String name = Uri.decode(slash < 0 ? path.substring(1) : path.substring(1, slash));
        File root = roots(getContext(), uri.getAuthority()).get(name);
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File file = new File(canonicalPath(new File(root, slash < 0 ? "" : Uri.decode(path.substring(slash + 1)))));
        if (!file.getPath().equals(root.getPath()) && !file.getPath().startsWith(root.getPath() + "/")) {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }
        return file;
    }

    /** Root name to canonical root directory, from the provider's meta-data; a "files" root if none can be read. */
    private static Map<String, File> roots(Context context, String authority) {
        // The roots are read from the package meta-data again on every call, whereas androidx
        // caches them per authority.
        Map<String, File> roots = new LinkedHashMap<>();
        PackageManager pm = context.getPackageManager();
        XmlResourceParser parser = null;
        try {
            ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
            parser = info == null ? null : info.loadXmlMetaData(pm, META_DATA_FILE_PROVIDER_PATHS);
        } catch (RuntimeException e) {
            // The meta-data cannot be read here; the default root below is used.
        }
        if (parser != null) {
            try (XmlResourceParser xml = parser) {
                for (int type = xml.next(); type != XmlResourceParser.END_DOCUMENT; type = xml.next()) {
                    if (type != XmlResourceParser.START_TAG) {
                        continue;
                    }
                    String tag = xml.getName();
                    // Only files-path and cache-path tags are recognised here. Other tags the
                    // library accepts, such as external-path or root-path, are skipped without
                    // error.
                    File base = "files-path".equals(tag) ? context.getFilesDir()
                            : "cache-path".equals(tag) ? context.getCacheDir() : null;
                    String name = xml.getAttributeValue(null, "name");
                    String path = xml.getAttributeValue(null, "path");
                    if (base != null && name != null) {
                        roots.put(name, new File(canonicalPath(path == null ? base : new File(base, path))));
                    }
                }
            } catch (Exception e) {
                throw new IllegalArgumentException("Failed to parse " + META_DATA_FILE_PROVIDER_PATHS + " meta-data", e);
            }
        }
        // Where androidx throws for missing meta-data, this falls back to a single root named
        // files over the app's files directory.
        if (roots.isEmpty()) {
            roots.put("files", new File(canonicalPath(context.getFilesDir())));
        }
        return roots;
    }

    private static String canonicalPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
        }
    }
}

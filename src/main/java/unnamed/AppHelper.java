/*
 * Collects static helpers for an Android app. They classify remote keys, create cache and storage
 * directories on demand through ensureDir, copy, read and delete files, format messages leniently
 * and read SQLite index and foreign-key rows. A compact chained hash table is split across
 * newTable, which picks a byte, short or int bucket array, getHashValue and setHashValue, which
 * read and write a bucket by that type, and findHashEntry, which unlinks a matching entry. Every
 * database helper releases its statement through closeFinally and passes any pending error, so a
 * close failure becomes suppressed instead of hiding that error. The abstract part lets subclasses
 * supply SQL and argument binding for the insert helpers, plus appending and transition callbacks.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.KeyEvent;

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Besides the static helpers, instances serve as a base whose subclasses implement the abstract
 * appenders, SQL binding and transition callbacks used by the concrete insert methods below.
 */
public abstract class AppHelper {

    public static final int defaultFlag = 0;
    public static final Object lock = new Object();
    public static ExecutorService executor;
    public static volatile AppHolder app = new AppHolder();
    public static final byte[] tag015 = {48, 49, 53, 0};
    public static final byte[] tag010 = {48, 49, 48, 0};
    public static final byte[] tag009 = {48, 48, 57, 0};
    public static final byte[] tag005 = {48, 48, 53, 0};
    public static final byte[] tag001 = {48, 48, 49, 0};
    public static final byte[] tag001Alt = {48, 48, 49, 0};
    public static final byte[] tag002 = {48, 48, 50, 0};

    /**
     * Tests only the key code and not the action, so both the press and the release of a key
     * match; callers that need one edge can combine it with isKeyDown.
     */
    public static boolean isNextKey(KeyEvent event) {
        return ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) || (event.getKeyCode() == KeyEvent.KEYCODE_CHANNEL_DOWN) || (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_DOWN) || (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT));
    }

    public static boolean isSelectKey(KeyEvent event) {
        return ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (event.getKeyCode() == KeyEvent.KEYCODE_SPACE) || (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER));
    }

    public static boolean isLeftKey(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT;
    }

    /**
     * Unlike the other key checks, this one also requires ACTION_UP, so it matches once per press,
     * on release.
     */
    public static boolean isMenuKeyUp(KeyEvent event) {
        return ((event.getAction() == KeyEvent.ACTION_UP) && (event.getKeyCode() == KeyEvent.KEYCODE_MENU));
    }

    public static boolean isRightKey(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    public static boolean isUpKey(KeyEvent event) {
        return ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) || (event.getKeyCode() == KeyEvent.KEYCODE_CHANNEL_UP) || (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_UP) || (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS));
    }

    public static File getJarDir() {
        // The directory is created if absent on every call, so callers can write into it directly;
        // a failed mkdirs is not reported and the File is returned anyway.
        File jarDir = new File(getCacheDir() + File.separator + "jar");
        ensureDir(jarDir);
        return jarDir;
    }

    public static File getJarFile(String fileName) {
        // The file name is FileKeys.of applied to the given name plus a .jar suffix, inside a jar
        // directory that is ensured first.
        return new File(getJarDir(), FileKeys.of(fileName).concat(".jar"));
    }

    public static File getJpaDir() {
        File jpaDir = new File(getCacheDir() + File.separator + "jpa");
        ensureDir(jpaDir);
        return jpaDir;
    }

    public static String lenientFormat(String template, Object... args) {
        // A null template becomes the text "null" rather than failing.
        template = String.valueOf(template);

        int length = template.length();
        // Reserves about 16 extra characters per argument, so typical substitutions fit without
        // the builder growing.
        length += args.length * 16;
        StringBuilder builder = new StringBuilder(length);

        int templateStart = 0;
        int i = 0;
        // Each %s takes the next argument in order, and other percent sequences are copied
        // verbatim. Example: template "a %s b" with arguments 1 and 2 gives "a 1 b" here, and the
        // leftover 2 is handled below.
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(safeToString(args[i++]));
            templateStart = placeholderStart + 2;
        }
        // Copies the template tail after the last consumed placeholder; placeholders left over
        // when arguments run out stay as a literal %s.
        builder.append(template, templateStart, template.length());

        // Arguments with no placeholder left are appended in brackets, so the example above ends
        // as "a 1 b [2]" and no argument is dropped.
        if (i < args.length) {
            builder.append(" [");
            builder.append(safeToString(args[i++]));
            while (i < args.length) {
                builder.append(", ");
                builder.append(safeToString(args[i++]));
            }
            builder.append(']');
        }

        return builder.toString();
    }

    public static String safeToString(Object o) {
        // String.valueOf gives "null" for a null argument, so only a throwing toString reaches the
        // catch.
        try {
            return String.valueOf(o);
        } catch (final Exception e) {
            // Builds the identity form Class@hex without calling the object's own toString, which
            // is what just failed.
            String objectToString = o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
            Logger logger = Logger.getLogger("com.google.common.base.Strings");
            logger.log(Level.WARNING, "Exception during lenientFormat for ".concat(objectToString), e);
            return "<" + objectToString + " threw " + e.getClass().getName() + ">";
        }
    }

    public static List listSortedFiles(File parentFile) {
        // listFiles returns null when the path is not a directory or cannot be read; that case
        // yields an empty, modifiable list.
        File[] files = parentFile.listFiles();
        if (files != null) {
            FileComparator comparator = new FileComparator(16);
            Arrays.sort(files, comparator);
        }
        if (files == null) {
            return new ArrayList();
        }
        // Arrays.asList is fixed-size and backed by the sorted array, so callers cannot add or
        // remove elements.
        return Arrays.asList(files);
    }

    public static File resolveFile(String path) {
        // Every occurrence of the prefix is removed, not just a leading one. The stripped path is
        // tried first relative to external storage and is used as given only if nothing exists
        // there.
        path = path.replace("file:/", "");
        File outFile = new File(Environment.getExternalStorageDirectory(), path);
        if (outFile.exists()) {
            return outFile;
        }

        return new File(path);
    }

    public static int mergeBits(int old, int bits, int mask) {
        // Keeps the bits of old outside mask and takes the bits of bits inside it. Example: old
        // 1010, bits 0101 and mask 0011 give 1000 | 0001 = 1001.
        return (old & ~mask) | (bits & mask);
    }

    public static File ensureDir(File file) {
        // Creates missing parents too. It logs only when a directory was actually created, and it
        // returns the argument in every case so calls can be chained.
        boolean exists = file.exists();
        if (!exists) {
            boolean mkdirs = file.mkdirs();
            if (mkdirs) {
                TagLogger.forTag("sq0").d("Created dir:" + file);
            }
        }
        return file;
    }

    public static int computeCapacity(int expectedSize) {
        // Small sizes get extra headroom. Example: 10 gives (10 + 1) * 4 = 44, while 32 gives (32
        // + 1) * 2 = 66.
        int LINEAR_CAPACITY_MULTIPLIER = (expectedSize < 32) ? 4 : 2;

        return (expectedSize + 1) * LINEAR_CAPACITY_MULTIPLIER;
    }

    public static OkHttpGlideModule instantiateGlideModule(String className) {
        Class<?> clazz;
        try {
            // A class that cannot be found becomes an IllegalArgumentException that keeps the
            // original cause.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module;
        try {
            // getDeclaredConstructor finds a no-argument constructor of any visibility, but
            // newInstance still fails with IllegalAccessException if that constructor is not
            // accessible here, because setAccessible is never called.
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            module = constructor.newInstance();
        } catch (InstantiationException e) {
            // throwInstantiationError always throws, so the return statements after it are never
            // reached and only satisfy the compiler.
            throwInstantiationError(clazz, e);
            return null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz, e);
            return null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz, e);
            return null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz, e);
            return null;
        }

        // Only an OkHttpGlideModule is returned; any other instance is passed to TypeChecks.fail
        // along with the message.
        if (module instanceof OkHttpGlideModule) {
            return (OkHttpGlideModule) module;
        }
        TypeChecks.fail(module, "Expected instanceof GlideModule, but found: ");
        return null;
    }

    public static File getPyDir() {
        File pyDir = new File(getCacheDir() + File.separator + "py");
        ensureDir(pyDir);
        return pyDir;
    }

    public static String readFileAsString(File pathFile) {
        // A missing or unreadable file yields an empty byte array, and any other failure yields an
        // empty string, so callers see no exception and cannot tell an empty file from a failed
        // read.
        try {
            byte[] data;
            try (FileInputStream fis = new FileInputStream(pathFile)) {
                data = readAllBytes(fis);
            } catch (IOException e) {
                data = new byte[0];
            }

            // Bytes are decoded as UTF-8, and malformed sequences are replaced rather than
            // rejected.
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static final List readForeignKeys(SqlStatement cursor) {
        // Columns are looked up by name rather than by position, so the statement may return them
        // in any order.
        final int columnIndexOfId = CursorUtils.columnIndexOf(cursor, "id");
        final int columnIndexOfSeq = CursorUtils.columnIndexOf(cursor, "seq");
        final int columnIndexOfFrom = CursorUtils.columnIndexOf(cursor, "from");
        final int columnIndexOfTo = CursorUtils.columnIndexOf(cursor, "to");
        final RecordList result = CursorUtils.createList();

        while (cursor.step()) {
            // id and seq are read as long and narrowed to int.
            final int fkId = (int)cursor.getLong(columnIndexOfId);
            final int fkSeq = (int)cursor.getLong(columnIndexOfSeq);
            final String fkFrom = cursor.getText(columnIndexOfFrom);
            final String fkTo = cursor.getText(columnIndexOfTo);
            result.add(new ForeignKeyInfo(fkFrom, fkId, fkSeq, fkTo));
        }
        return ListOps.sorted(CursorUtils.buildList(result));
    }

    public static final IndexInfo readIndexInfo(Database db, String indexName, boolean isUnique) {
        // The index name is wrapped in backticks and placed directly into the SQL text.
        final SqlStatement cursor = db.prepare("PRAGMA index_xinfo(`" + indexName + "`)");
        IndexInfo indexInfo;
        try {
            final int seqnoColumnIndex = CursorUtils.columnIndexOf(cursor, "seqno");
            final int cidColumnIndex = CursorUtils.columnIndexOf(cursor, "cid");
            final int nameColumnIndex = CursorUtils.columnIndexOf(cursor, "name");
            final int descColumnIndex = CursorUtils.columnIndexOf(cursor, "desc");
            // If any expected column is absent, the result is null rather than a partial
            // IndexInfo, and the statement is still closed below.
            if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
                indexInfo = null;
            } else {
                final Map<Integer, String> columnOrders = new LinkedHashMap<>();
                final Map<Integer, String> columnNames = new LinkedHashMap();
                while (cursor.step()) {
                    int cid = (int)cursor.getLong(cidColumnIndex);
                    // In SQLite's index_xinfo a negative cid marks the rowid or an expression
                    // rather than a table column, so those rows are skipped.
                    if (cid < 0) continue;
                    int seqno = (int)cursor.getLong(seqnoColumnIndex);
                    String columnName = cursor.getText(nameColumnIndex);
                    // A positive desc flag means the column sorts descending; any other value maps
                    // to ASC.
                    String order = (cursor.getLong(descColumnIndex) > 0L) ? "DESC" : "ASC";
                    // Both maps are keyed by seqno, the column's position within the index, so a
                    // name and its order share the same key.
                    columnNames.put(seqno, columnName);
                    columnOrders.put(seqno, order);
                }
                // Entries are ordered with EntryComparator and only their values are kept, which
                // turns each map into a plain list.
                Iterable sortedNames = ListOps.sortedWith(columnNames.entrySet(), new EntryComparator(3));
                ArrayList<String> nameList = new ArrayList<>(IterableSizes.sizeOrDefault(sortedNames));
                for (Map.Entry entry : (Iterable<Map.Entry>) sortedNames) {
                    nameList.add((String) entry.getValue());
                }
                final List<String> names = ListOps.toList(nameList);
                Iterable sortedOrders = ListOps.sortedWith(columnOrders.entrySet(), new EntryComparator(4));
                ArrayList<String> orderList = new ArrayList<>(IterableSizes.sizeOrDefault(sortedOrders));
                for (Map.Entry entry : (Iterable<Map.Entry>) sortedOrders) {
                    orderList.add((String) entry.getValue());
                }
                final List<String> orders = ListOps.toList(orderList);
                indexInfo = new IndexInfo(indexName, isUnique, names, orders);
            }
        } catch (Throwable th2) {
            try {
                throw th2;
            } finally {
                closeFinally(cursor, th2);
            }
        }
        // On success the statement is closed with no cause, so a close error propagates directly.
        closeFinally(cursor, null);
        return indexInfo;
    }

    public static byte[] readAllBytes(InputStream is) throws IOException {
        byte[] data;
        try {
            int DEFAULT_BUFFER_SIZE = 16384;
            // Copies in 16 KiB chunks until read returns -1, then closes the input on both paths,
            // so the caller hands over ownership of the stream.
            try (var os = new ByteArrayOutputStream()) {
                final var buf = new byte[DEFAULT_BUFFER_SIZE];
                for (int n; (n = is.read(buf)) != -1; ) {
                    os.write(buf, 0, n);
                }
                data = os.toByteArray();
            }
        } catch (Throwable e) {
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable e2) {
                    // A failure while closing is attached to the read error instead of replacing
                    // it.
                    e.addSuppressed(e2);
                }
            }
            throw e;
        }
        is.close();
        return data;
    }

    /**
     * Finds the entry for key, also matching value when values is non-null, and unlinks it from
     * its bucket chain; it returns the entry index, or -1 if there is no match. keyHash is the
     * bucket mask. Bucket slots and the masked low bits of next hold an entry index plus one, with
     * 0 ending a chain, while the bits of next above the mask keep the upper part of that entry's
     * hash.
     */
    public static int findHashEntry(Object key, Object value, int keyHash, Object table, int[] next, Object[] keys, Object[] values) {
        int hash = HashingUtils.hash(key);
        // Example: with keyHash 7 and hash 43, the bucket is 43 & 7 = 3 and the stored prefix is
        // 43 & ~7 = 40.
        int tableIndex = hash & keyHash;
        int nextEntry = getHashValue(tableIndex, table);
        if (nextEntry == 0) {
            return -1;
        }

        int hashPrefix = hash & ~keyHash;
        int lastEntry = -1;
        int entry;
        int entryNext;
        do {
            entry = nextEntry - 1;
            entryNext = next[entry];

            // Comparing the stored hash prefix first avoids calling equals on entries that cannot
            // match.
            if ((entryNext & ~keyHash) == hashPrefix) {
                Object entryKey = keys[entry];
                if (Objects.equals(key, entryKey)) {
                    // With no values array, a key match alone is enough.
                    if (values == null) {
                        break;
                    }

                    Object entryValue = values[entry];
                    if (Objects.equals(value, entryValue)) {
                        break;
                    }
                }
            }

            // Follows the chain; a zero link means the end was reached without a match.
            nextEntry = (entryNext & keyHash);
            if (nextEntry == 0) {
                return -1;
            }

            lastEntry = entry;
        } while (true);

        // The matched entry's successor link, still stored as index plus one, replaces the pointer
        // that led to the match.
        int nextTableIndex = (entryNext & keyHash);
        if (lastEntry == -1) {
            // The match was the bucket head, so the bucket now points straight to its successor.
            setHashValue(tableIndex, nextTableIndex, table);
        } else {
            int lastNext = next[lastEntry];
            // Otherwise only the link bits of the predecessor are rewritten, and mergeBits keeps
            // its hash prefix bits.
            next[lastEntry] = mergeBits(lastNext, nextTableIndex, keyHash);
        }

        // After the break, nextEntry still holds the match's index plus one, so subtracting one
        // gives the removed entry.
        return nextEntry - 1;
    }

    /**
     * Reads a bucket as an unsigned value, so byte and short tables can hold values up to 255 and
     * 65535. Example: 200 stored in a byte table reads back as -56 & 255 = 200.
     */
    public static int getHashValue(int bucket, Object tableObject) {
        if (tableObject instanceof byte[]) {
            byte[] table = (byte[]) tableObject;
            return table[bucket] & 255;
        }
        if (tableObject instanceof short[]) {
            short[] table = (short[]) tableObject;
            return table[bucket] & 65535;
        }
        int[] table = (int[]) tableObject;
        return table[bucket];
    }

    /**
     * Narrows the value to the table's element type; the unsigned read in getHashValue undoes the
     * sign change that narrowing can cause.
     */
    public static void setHashValue(int bucket, int value, Object tableObject) {
        if (tableObject instanceof byte[]) {
            byte[] table = (byte[]) tableObject;
            table[bucket] = (byte) value;
            return;
        }
        if (tableObject instanceof short[]) {
            short[] table = (short[]) tableObject;
            table[bucket] = (short) value;
            return;
        }
        int[] table = (int[]) tableObject;
        table[bucket] = value;
    }

    public static void throwInstantiationError(Class<?> clazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }

    public static File getThunderDir(String key) {
        // Both the thunder directory and the per-key subdirectory inside it are created if absent.
        File cacheDir = new File(getCacheDir() + File.separator + "thunder");
        AppHelper.ensureDir(cacheDir);
        File keyDir = new File(cacheDir, key);
        AppHelper.ensureDir(keyDir);
        return keyDir;
    }

    public static int resolveResourceId(int resId, Context context) {
        // Resolves one attribute against the Animation_Activity style; getResourceId returns -1
        // when the attribute is not set there.
        TypedArray a = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{resId});
        int resourceId = a.getResourceId(0, -1);
        // The TypedArray is recycled right after the single read and is not used again.
        a.recycle();
        return resourceId;
    }

    public static File getCacheDir() {
        // The jar, jpa, py, thunder and epg directories all live under this cache directory.
        return AppHolder.getContext().getCacheDir();
    }

    public static String getComponentKey(ComponentName component) {
        // Keeps the simple class name, removes every occurrence of Service, maps MainActivity to
        // mitv and lowercases the result. Example: com.example.PlayerService becomes player. A
        // name with no dot is kept whole, because lastIndexOf gives -1 and the start becomes 0.
        String className = component.getClassName();
        int packageNameEnd = className.lastIndexOf(".") + 1;
        className = className.substring(packageNameEnd);
        className = className.replace("Service", "");
        className = className.replace("MainActivity", "mitv");
        return className.toLowerCase();
    }

    public static File getTvDir() {
        // This directory lives in external storage rather than in the app cache, unlike most
        // directory helpers here.
        File tvDir = new File(Environment.getExternalStorageDirectory() + File.separator + "TV");
        ensureDir(tvDir);
        return tvDir;
    }

    public static AppHelper createBuilderWrapper(StringBuilder builder) {
        // Both branches wrap the builder; the second argument is 1 when a builder is given and 0
        // when it is null.
        if (builder != null) {
            return new StringBuilderWrapper(builder, 1);
        }
        return new StringBuilderWrapper(builder, 0);
    }

    public static void deleteRecursively(File file) {
        // Children are removed first because File.delete fails on a non-empty directory. A null
        // file is ignored, and a delete that fails is simply not logged.
        if (file != null) {
            if (file.isDirectory()) {
                for (File childFile : (List<File>) listSortedFiles(file)) {
                    deleteRecursively(childFile);
                }
            }
            if (file.delete()) {
                TagLogger.forTag("sq0").d("Deleted:" + file);
            }
        }
    }

    /**
     * Closes the statement; when {@code cause} is set, a failure while closing is
     * added to it as suppressed instead of being thrown.
     */
    public static final void closeFinally(SqlStatement statement, Throwable cause) {
        // When a cause is given, a close failure never escapes, so the cause stays the error the
        // caller rethrows.
        try {
            if (statement != null) {
                if (cause != null) {
                    try {
                        ResourceHelper.close(statement);
                        return;
                    } catch (Throwable closeError) {
                        ExceptionUtils.addSuppressed(cause, closeError);
                        return;
                    }
                }
                // Without a cause, the resource is released according to its type, and any error
                // goes out through sneakyThrow.
                if (statement instanceof AutoCloseable) {
                    statement.close();
                } else if (statement instanceof ExecutorService) {
                    ExecutorService service = (ExecutorService) statement;
                    // The shared common pool is never shut down.
                    if (service != ForkJoinPool.commonPool()) {
                        boolean terminated = service.isTerminated();
                        if (!terminated) {
                            // Waits in one-day steps until the service has terminated. The first
                            // interrupt triggers shutdownNow and later interrupts are ignored;
                            // once the wait ends the interrupt flag is restored so the caller
                            // still sees it.
                            service.shutdown();
                            boolean interrupted = false;
                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException e) {
                                    if (!interrupted) {
                                        service.shutdownNow();
                                        interrupted = true;
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                } else if ((Object) statement instanceof TypedArray) {
                    ((TypedArray) (Object) statement).recycle();
                } else if ((Object) statement instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) (Object) statement).release();
                } else {
                    if (!((Object) statement instanceof MediaDrm)) {
                        // Types not handled above are passed to CloseErrors.unsupported.
                        CloseErrors.unsupported();
                        return;
                    }
                    ((MediaDrm) (Object) statement).release();
                }
            }
        } catch (Throwable thrown) {
            // Checked and unchecked throwables are rethrown alike, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public static void copyStreamToFile(File file, InputStream input) {
        try {
            // prepareFile replaces any existing file with a new empty one before copying starts.
            try (FileOutputStream fos = new FileOutputStream(prepareFile(file))) {
                int DEFAULT_BUFFER_SIZE = 16384;
                byte[] buf = new byte[DEFAULT_BUFFER_SIZE];
                int len;
                // Copies in 16 KiB chunks until the input reports end of stream;
                // try-with-resources closes the output.
                while ((len = input.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
            } catch (Throwable th) {
                // The input is closed here on failure, with a close error added as suppressed, and
                // again below on success, so this method owns it. An IOException from either path
                // is discarded, so callers get no signal that a copy failed.
                if (input != null) {
                    try {
                        input.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            input.close();
        } catch (IOException ignored) { }
    }

    public static File prepareFile(File pathFile) {
        try {
            // Missing parent directories are created first so that createNewFile can succeed.
            File parentFile = pathFile.getParentFile();
            if (parentFile != null) {
                ensureDir(parentFile);
            }

            if (pathFile.exists()) {
                // An existing file or directory at the path is removed, so the result starts
                // empty.
                deleteRecursively(pathFile);
            }

            if (pathFile.createNewFile()) {
                TagLogger.forTag("sq0").d("Create:" + pathFile);
            }
            // Passing ownerOnly false grants read, write and execute to all users, not just the
            // owner; the return values are not checked.
            pathFile.setReadable(true, false);
            pathFile.setWritable(true, false);
            pathFile.setExecutable(true, false);

        } catch (IOException ignored) { }
        // The same File is returned even if an IOException interrupted the preparation.
        return pathFile;
    }

    public static Object newTable(int expectedSize) {

        // Accepts only powers of two from 2 up to 2^30. The highestOneBit test rejects any value
        // with more than one bit set; for example 12 gives 8.
        if (expectedSize < 2 || expectedSize > ((Integer.MAX_VALUE / 2) + 1) || Integer.highestOneBit(expectedSize) != expectedSize) {
            String format = Messages.withValue(expectedSize, "must be power of 2 between 2^1 and 2^30: ");
            ArgumentChecks.fail(format);
            return null;
        }
        // The smallest element type that fits is chosen: up to 256 buckets use bytes, up to 65536
        // use shorts and larger sizes use ints. getHashValue and setHashValue pick their branch
        // from this type.
        if (expectedSize <= 256) {
            return new byte[expectedSize];
        }
        if (expectedSize <= 65536) {
            return new short[expectedSize];
        }
        return new int[expectedSize];
    }

    public static File getEpgDir(String feedName) {
        File cacheDir = new File(getCacheDir() + File.separator + "epg");
        AppHelper.ensureDir(cacheDir);
        // The epg directory is created, but the feed file itself is not.
        return new File(cacheDir, feedName);
    }

    public static boolean isNonEmptyFile(File file) {
        return file != null && file.exists() && file.length() > 0;
    }

    // Spreads the bits of the value apart and stores the even and odd halves at i and i + 1.
    public static void spreadBits(int i, long spread, long[] a) {
        spread = BitUtils.swapBits(spread, 4294901760L, 16);
        spread = BitUtils.swapBits(spread, 280375465148160L, 8);
        spread = BitUtils.swapBits(spread, 67555025218437360L, 4);
        spread = BitUtils.swapBits(spread, 868082074056920076L, 2);
        spread = BitUtils.swapBits(spread, 2459565876494606882L, 1);
        // The array must have room for index i + 1.
        a[i] = spread & 0xaaaaaaaaaaaaaaaaL;
        a[i + 1] = (spread << 1) & 0xaaaaaaaaaaaaaaaaL;
    }

    public static File getFilesFile(String fileName) {
        // Unlike the cache helpers, this one does not create the directory.
        return new File(AppHolder.getContext().getFilesDir(), fileName);
    }

    /**
     * Walks from start toward end along graph.edges, where each node maps to a TreeMap from target
     * node to value, and collects the value of every edge taken. Returns an empty list when start
     * equals end, and null when a node along the way has no edges or no target in range.
     */
    public static final List collectNavigableRange(TreeGraph graph, int start, int end) {
        Objects.requireNonNull(graph);
        if (start == end) {
            return EmptyLists.EMPTY;
        }
        int step;
        // A step of 1 means moving upward and 0 means moving downward.
        if (end > start) {
            step = 1;
        } else {
            step = 0;
        }
        final ArrayList result = new ArrayList();
        while (true) {
            int i = start;
            int j = end;
            boolean forward = step != 0;
            // Stops once the current node has reached or passed end in the walking direction.
            if (((!forward || i >= j) && (forward || i <= j)))
            {
                return result;
            }
            LinkedHashMap edges = graph.edges;

            MapPair pair;
            if (step != 0) {
                Map<Integer, Object> targets = (TreeMap<Integer, Object>) edges.get(i);
                if (targets != null) {

                    // Moving upward, keys are scanned from largest to smallest, so the farthest
                    // target not past end is taken.
                    Set<Integer> keys = ((TreeMap<Integer, Object>) targets).descendingKeySet();

                    pair = new MapPair(targets, keys);
                } else {
                    pair = null;
                }
            } else {
                Map<Integer, Object> targets = (TreeMap<Integer, Object>) edges.get(i);
                if (targets != null) {

                    // Moving downward, keys are scanned in ascending order, so the lowest target
                    // not below end is taken, again the farthest jump.
                    Set<Integer> keys = targets.keySet();

                    pair = new MapPair(targets, keys);
                } else {
                    pair = null;
                }
            }
            if (pair == null) {
                return null;
            }
            Map<Integer, Object> map = (Map<Integer, Object>)pair.map;
            Iterable<Integer> targetKeys = (Iterable<Integer>)pair.keys;
            Iterator<Integer> it = targetKeys.iterator();

            boolean found = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                int x = it.next();
                // Example: moving up from 1 to 5 with targets {2, 4, 6}, 6 is out of range while 4
                // lies in (1, 5], so its value is added and the walk continues from 4; a target of
                // 5 there would end it.
                boolean inRange = !forward ? j <= x && x < i : (i + 1) <= x && x <= j;
                if (inRange) {
                    Object value = map.get(x);
                    // A null value stored on an edge is treated as an error, not skipped.
                    Objects.requireNonNull(value);
                    result.add(value);
                    found = true;
                    i = x;
                    break;
                }
            }
            if (!found) {
                return null;
            }
            start = i;
        }
    }

    public static final ContextInterceptor getFirstElement(ContextElementHolder ctx)  {
        // Falls back to EmptyInterceptor.DEFAULT when the element is missing or has another type.
        Object e = ctx.get(ElementKey.KEY);
        ContextInterceptor interceptor;
        if (e instanceof ContextInterceptor) {
            interceptor = (ContextInterceptor) e;
        } else {
            interceptor = null;
        }
        return (interceptor != null) ? interceptor : EmptyInterceptor.DEFAULT;
    }

    public static boolean isKeyDown(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN;
    }

    public static boolean isNumericKey(KeyEvent event) {
        // Covers both the top-row digits and the numeric keypad digits.
        return ((event.getKeyCode() >= KeyEvent.KEYCODE_0) && (event.getKeyCode() <= KeyEvent.KEYCODE_9)) || ((event.getKeyCode() >= KeyEvent.KEYCODE_NUMPAD_0) && (event.getKeyCode() <= KeyEvent.KEYCODE_NUMPAD_9));
    }

    public abstract void runTransitions(TransitionItem transition, TransitionItem other);

    public abstract void runOnThread(TransitionItem transition, Thread thread);

    public abstract void bindArgs(SqlStatement statement, Object entity);

    public abstract String getSql();

    /**
     * StringBuilderWrapper, created by createBuilderWrapper, is one subclass implementing these
     * appenders; returning AppHelper lets calls be chained.
     */
    public abstract AppHelper appendChar(char c);

    public abstract AppHelper appendChars(char[] chars, int count);

    public abstract AppHelper appendString(String text);

    /**
     * Inserts one entity using the subclass's getSql and bindArgs, closes the statement, then
     * reads the database's last inserted row id. A null entity returns -1 without preparing
     * anything.
     */
    public long insertAndGetId(Database db, Object entity) {
        Objects.requireNonNull(db);
        if (entity == null) {
            return -1;
        }
        String sql = getSql();
        SqlStatement stmt = db.prepare(sql);
        try {
            bindArgs(stmt, entity);
            stmt.step();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                closeFinally(stmt, th);
            }
        }
        // The id is read after the statement is closed, through Rows.lastInsertId on the database.
        closeFinally(stmt, null);
        return Rows.lastInsertId(db);
    }

    /**
     * Reuses one prepared statement for all entities and returns one id per input element, in
     * order. Null elements contribute -1 so positions stay aligned, and a null collection gives an
     * empty list.
     */
    public List insertAllAndGetIds(Database db, Collection entities) {
        Objects.requireNonNull(db);
        if (entities == null) {
            return EmptyLists.EMPTY;
        }

        RecordList result = CursorUtils.createList();
        String query = getSql();
        SqlStatement stmt = db.prepare(query);
        try {
            for (Object o : entities) {
                if (o != null) {
                    bindArgs(stmt, o);
                    stmt.step();
                    // reset lets the same statement be bound and run again for the next entity.
                    stmt.reset();
                    long id = Rows.lastInsertId(db);
                    result.add(Long.valueOf(id));
                } else {
                    result.add(-1L);
                }
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                closeFinally(stmt, th);
            }
        }
        closeFinally(stmt, null);
        return CursorUtils.buildList(result);
    }

    public abstract boolean applyFilter(Node node, ViewHolderState first, ViewHolderState second);

    public abstract boolean matchTransitions(Matcher2 matcher, TransitionItem first, TransitionItem second);

    public abstract boolean matchValues(Matcher2 matcher, Object first, Object second);

    public abstract Rect onGetEpicenter(Object view);

    public abstract ViewHolderState getSetter(Node node);

    public abstract TransitionItem getGetter(Node node);

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}

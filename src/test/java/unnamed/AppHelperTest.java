/*
 * Robolectric tests for the static helpers in AppHelper: key-event classification, cache and files
 * paths, lenient string formatting, bucket-chained hash table primitives, paths through a
 * map-based graph, Glide module loading, a StringBuilder wrapper, component keys, theme resource
 * lookup and bit spreading. Each test calls the helpers directly and uses App.instance for the
 * cache and files directories.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.Environment;
import android.view.KeyEvent;

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.tornerix.android.tv.App;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    /**
     * Returns true only when the predicate accepts an ACTION_DOWN event for each given code; with
     * no codes it returns true.
     */
    private static boolean all(java.util.function.Predicate<KeyEvent> test, int... codes) {
        for (int code : codes) if (!test.test(new KeyEvent(KeyEvent.ACTION_DOWN, code))) return false;
        return true;
    }

    @Test
    public void classifiesKeys() {
        assertTrue(all(AppHelper::isNextKey, 20, 167, 93, 87));
        assertTrue(all(AppHelper::isUpKey, 19, 166, 92, 88));
        assertTrue(all(AppHelper::isSelectKey, 23, 66, 62, 160));
        assertTrue(all(AppHelper::isNumericKey, 7, 16, 144, 153));
        assertTrue(all(AppHelper::isLeftKey, 21) && all(AppHelper::isRightKey, 22) && all(AppHelper::isKeyDown, 82));
        // Each listed check must be false, including 82 as menu-key-up on an ACTION_DOWN event.
        assertFalse(all(AppHelper::isNumericKey, 17) || all(AppHelper::isNextKey, 19) || all(AppHelper::isMenuKeyUp, 82));
        // The same code 82 counts as menu-key-up only on an ACTION_UP event.
        assertTrue(AppHelper.isMenuKeyUp(new KeyEvent(KeyEvent.ACTION_UP, 82)));
    }

    @Test
    public void makesFoldersAndFiles() {
        File cache = App.instance.getCacheDir();
        // The jar path is cache/jar plus the FileKeys.of value of the key plus .jar.
        assertEquals(new File(cache, "jar/" + FileKeys.of("u") + ".jar"), AppHelper.getJarFile("u"));
        for (File made : new File[]{AppHelper.getPyDir(), AppHelper.getJpaDir(), AppHelper.getThunderDir("k"), AppHelper.getEpgDir("f").getParentFile()}) {
            // Each getter creates its directory, and its parent lies under the cache directory;
            // for the EPG getter the directory checked is the parent of the returned file.
            assertTrue(made.isDirectory() && made.getParentFile().getPath().startsWith(cache.getPath()));
        }
        assertEquals(new File(App.instance.getFilesDir(), "x"), AppHelper.getFilesFile("x"));
        File external = new File(Environment.getExternalStorageDirectory(), "a.txt");
        AppHelper.prepareFile(external);
        // A file: URL with one slash resolves under external storage, while three slashes keep the
        // path absolute.
        assertEquals(external, AppHelper.resolveFile("file:/a.txt"));
        assertEquals(new File("/no/such"), AppHelper.resolveFile("file:///no/such"));
        File dir = new File(cache, "d");
        File file = new File(dir, "sub/f.txt");
        AppHelper.prepareFile(new File(file, "old"));
        AppHelper.copyStreamToFile(file, new ByteArrayInputStream("hi".getBytes()));
        assertEquals("hi", AppHelper.readFileAsString(file));
        // Reading a directory gives an empty string instead of throwing.
        assertEquals("", AppHelper.readFileAsString(dir));
        // The whole tree, including sub/f.txt, is removed.
        AppHelper.deleteRecursively(dir);
        assertFalse(dir.exists());
    }

    @Test
    public void formatsLeniently() {
        // Arguments without a %s are appended in brackets: 1 fills the %s, and 2 and 3 become [2,
        // 3].
        assertEquals("x 1 [2, 3]", AppHelper.lenientFormat("x %s", 1, 2, 3));
        // A %s with no argument left stays in the text as it is.
        assertEquals("a 1 b %s", AppHelper.lenientFormat("a %s b %s", 1));
        // A null template is printed as null, and its argument is then appended.
        assertEquals("null [1]", AppHelper.lenientFormat(null, 1));
        Object bad = new Object() {
            @Override public String toString() { throw new IllegalStateException(); }
        };
        String text = AppHelper.lenientFormat("%s!", bad);
        // An argument whose toString throws is printed as its class name, an @ and a suffix ending
        // in the name of the thrown exception, instead of failing the call.
        assertTrue(text, text.startsWith("<" + bad.getClass().getName() + "@") && text.endsWith(" threw java.lang.IllegalStateException>!"));
    }

    @Test
    public void hashTableHelpers() {
        // The array type depends on the size: 256 gives byte[], 512 gives short[] and 131072 gives
        // int[].
        assertEquals(256, ((byte[]) AppHelper.newTable(256)).length);
        assertEquals(512, ((short[]) AppHelper.newTable(512)).length);
        assertEquals(131072, ((int[]) AppHelper.newTable(131072)).length);
        for (int size : new int[]{1, 3}) {
            // Sizes that are not powers of 2, and 1, are rejected with the range in the message.
            String message = assertThrows(IllegalArgumentException.class, () -> AppHelper.newTable(size)).getMessage();
            assertEquals("must be power of 2 between 2^1 and 2^30: " + size, message);
        }
        // Three keys chained in bucket 0 of a four-slot table (mask 3): head 2, then 1, then 0.
        Object table = AppHelper.newTable(4);
        int[] next = new int[3];
        Object[] keys = new Object[3];
        Object[] values = {"v0", "v1", "v2"};
        for (int key = 0, i = 0; i < 3; key++) {
            int hash = HashingUtils.hash(key);
            if ((hash & 3) != 0) continue;
            // Each entry keeps the hash bits above the mask together with the old bucket head;
            // heads are index plus 1, so 0 marks an empty bucket and ends a chain.
            next[i] = (hash & ~3) | AppHelper.getHashValue(0, table);
            AppHelper.setHashValue(0, i + 1, table);
            keys[i++] = key;
        }
        // With no values array, only the key is compared; the entry at index 1 is found and
        // unlinked, so asking again gives -1.
        assertEquals(1, AppHelper.findHashEntry(keys[1], null, 3, table, next, keys, null));
        assertEquals(-1, AppHelper.findHashEntry(keys[1], null, 3, table, next, keys, null));
        // The key matches but its value v2 does not equal v0, so nothing is found.
        assertEquals(-1, AppHelper.findHashEntry(keys[2], "v0", 3, table, next, keys, values));
        assertEquals(2, AppHelper.findHashEntry(keys[2], "v2", 3, table, next, keys, values));
        assertEquals(0, AppHelper.findHashEntry(keys[0], "v0", 3, table, next, keys, values));
        // Indexes 1, 2 and 0 have all been removed, so the bucket head is back to 0, which means
        // empty.
        assertEquals(0, AppHelper.getHashValue(0, table));
        assertEquals(-1, AppHelper.findHashEntry("absent", null, 3, table, next, keys, null));
    }

    @Test
    public void collectsNavigableRange() {
        TreeGraph graph = new TreeGraph();
        graph.edges.put(1, new TreeMap<>(Map.of(2, "1-2", 3, "1-3", 9, "1-9")));
        graph.edges.put(3, new TreeMap<>(Map.of(4, "3-4")));
        graph.edges.put(4, new TreeMap<>(Map.of(1, "4-1", 2, "4-2")));
        // From 1 to 4 the result holds the labels of 1 to 3 and 3 to 4, while 1-2 and 1-9 are left
        // out.
        assertEquals(Arrays.asList("1-3", "3-4"), AppHelper.collectNavigableRange(graph, 1, 4));
        assertEquals(Arrays.asList("4-2"), AppHelper.collectNavigableRange(graph, 4, 2));
        // Equal start and end give an empty list, and an end that is not in the graph gives null.
        assertEquals(0, AppHelper.collectNavigableRange(graph, 3, 3).size());
        assertNull(AppHelper.collectNavigableRange(graph, 1, 5));
    }

    @Test
    public void instantiatesGlideModule() {
        assertTrue(AppHelper.instantiateGlideModule(OkHttpGlideModule.class.getName()) != null);
        // An unknown class name gives IllegalArgumentException, and a class that is not a
        // GlideModule gives a RuntimeException naming the object.
        assertThrows(IllegalArgumentException.class, () -> AppHelper.instantiateGlideModule("no.such.Module"));
        String message = assertThrows(RuntimeException.class, () -> AppHelper.instantiateGlideModule("java.lang.Object")).getMessage();
        assertTrue(message.startsWith("Expected instanceof GlideModule, but found: java.lang.Object@"));
    }

    @Test
    public void wrapsBuilderOrDropsText() {
        StringBuilder builder = new StringBuilder();
        // appendChars with a length of 2 takes only bc from bcd, which gives abce.
        AppHelper.createBuilderWrapper(builder).appendChar('a').appendChars("bcd".toCharArray(), 2).appendString("e");
        assertEquals("abce", builder.toString());
        // A wrapper around null takes the same calls without throwing and keeps nothing.
        AppHelper.createBuilderWrapper(null).appendChar('a').appendChars("bc".toCharArray(), 2).appendString("e");
    }

    @Test
    public void componentKeyResourceIdAndBits() {
        // FooService gives foo, MainActivity gives mitv, and a name without a dot is lower-cased
        // whole.
        assertEquals("foo", AppHelper.getComponentKey(new ComponentName("p", "a.b.FooService")));
        assertEquals("mitv", AppHelper.getComponentKey(new ComponentName("p", "a.MainActivity")));
        assertEquals("nodot", AppHelper.getComponentKey(new ComponentName("p", "NoDot")));
        assertTrue(AppHelper.resolveResourceId(android.R.attr.activityOpenEnterAnimation, App.instance) > 0);
        // An attribute that does not resolve to a resource id here gives -1.
        assertEquals(-1, AppHelper.resolveResourceId(android.R.attr.textColor, App.instance));
        // Low bits 0 and 1 land on bits 0 and 2, high bit 32 on bit 1: 0b111.
        long[] a = new long[3];
        AppHelper.spreadBits(1, 0x1_0000_0003L, a);
        assertEquals(0b10, a[1]);
        assertEquals(0b1010, a[2]);
    }
}

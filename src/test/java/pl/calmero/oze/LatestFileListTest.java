/*
 * Tests a recent-file list capped at ten entries with the newest first. Twelve temporary files are
 * added and one is added again, then one file is deleted before the list is saved and read back
 * through open.
 */
package pl.calmero.oze;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LatestFileListTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void keepsTenNewestFirstWithoutDuplicatesAcrossSaveAndOpen() throws Exception {
        LatestFileList list = LatestFileList.open();
        // open may return entries saved by earlier runs, so the list is emptied first to make the
        // sizes and positions below depend only on this test.
        list.clear();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            files.add(folder.newFile("a" + i + ".oze"));
            list.add(files.get(i));
        }
        // After the loop the cap keeps files 11 down to 2, newest first. Adding file 5 again moves
        // it to the front instead of adding a second copy, giving 5, 11, 10, 9, 8, 7, 6, 4, 3, 2,
        // so index 9 holds file 2.
        list.add(files.get(5));
        assertEquals(10, list.size());
        assertEquals(files.get(5), list.get(0));
        assertEquals(files.get(11), list.get(1));
        assertEquals(files.get(2), list.get(9));

        // After the round trip only 9 entries come back, so the deleted file 11 is dropped and
        // file 10 moves up to index 1. Entries are compared with absolute files.
        files.get(11).delete();
        list.save();
        LatestFileList reopened = LatestFileList.open();
        assertEquals(9, reopened.size());
        assertEquals(files.get(5).getAbsoluteFile(), reopened.get(0));
        assertEquals(files.get(10).getAbsoluteFile(), reopened.get(1));
    }
}

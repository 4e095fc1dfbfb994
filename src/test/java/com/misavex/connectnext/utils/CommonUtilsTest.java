/*
 * Checks how CommonUtils maps image file type names to head-unit type codes, and checks its file
 * helpers. Image bytes are read back exactly as stored, an absent file or a null path yields null,
 * and a stream is read to text unchanged.
 */
package com.misavex.connectnext.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void hmiImageTypesMatchTheTypesTheHeadUnitAcknowledges() {
        // StartUpImageFragment reads ack type 1, DayDreamStickerFragment ack type 2.
        assertEquals(1, CommonUtils.convertHMIDoodleFileTypeToHarman("startupstatic"));
        assertEquals(2, CommonUtils.convertHMIDoodleFileTypeToHarman("mysticker"));
        // A plain image type maps to 0.
        assertEquals(0, CommonUtils.convertHMIDoodleFileTypeToHarman("image"));
        assertEquals(1, CommonUtils.convertDNFileTypeToHarman("dp_config_file"));
    }

    @Test
    public void imageBytesAreTheFileAsStoredAndNullWhenUnreadable() throws Exception {
        File image = folder.newFile("startup.png");
        byte[] content = new byte[5000];
        for (int i = 0; i < content.length; i++) {
            // The cast wraps, so byte 300 holds 44, and the 5000 bytes cover every byte value,
            // negative ones included.
            content[i] = (byte) i;
        }
        Files.write(image.toPath(), content);
        assertArrayEquals(content, CommonUtils.convertImageToByte(image.getAbsolutePath()));
        // A path to a file that was never created gives null, not an exception.
        assertNull(CommonUtils.convertImageToByte(new File(folder.getRoot(), "gone.png").getAbsolutePath()));
        assertNull(CommonUtils.convertImageToByte(null));

        String signals = "{\"signals\":[\"odo\",\"fuel\"]}\n";
        // The trailing newline must survive the read.
        assertEquals(signals, CommonUtils.readFile(new ByteArrayInputStream(signals.getBytes(StandardCharsets.UTF_8))));
    }
}

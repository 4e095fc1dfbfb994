package com.misavex.connectnextappone.business.hmi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import com.misavex.connectnext.HeadUnitLink;
import com.misavex.connectnext.framework.Framework;
import com.misavex.connectnextappone.business.connectnext.UserManager;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.business.hmi.models.Mysticker;
import com.misavex.connectnextappone.business.hmi.models.Startupimage;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.ConnectNextServiceImpl;
import com.misavex.standin.headunit.HeadUnitStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/** Head-unit images: a startup image and a sticker go to the head unit; its status acks are taken in. */
@RunWith(RobolectricTestRunner.class)
public class HMILibWrapperTest {

    private static final String HMI = "com.misavex.connectnextappone.hmi";

    @After
    public void closeLink() {
        // The link is closed after each test, so the next one opens its own.
        HeadUnitLink.close();
    }

    @Test
    public void startupImageAndStickerReachTheHeadUnitAndItsAcksAreStored() throws Exception {
        Application app = HeadUnitLink.open();
        // Waits until discovery has filled the Framework's head-unit details.
        HeadUnitLink.await("discovery", () -> Framework.getHMIDetails() != null);
        HMILibWrapper hmi = HMILibWrapper.getInstance();
        // what the app does once the link is up
        ConnectNextServiceImpl.getConnectNextServiceInstance().init(app);
        ConnectionLiveData.getConnectionLiveData().setCurrentStatus(true);
        hmi.startSubscription(app);

        // the user picks a startup image; it goes to the head unit
        byte[] startup = pickImage(app, 0, 9000);
        String startupName = hmi.readSelectedHMIImageName(app, 0);
        assertEquals(1, hmi.sendStaticStartupImage(app));
        HeadUnitLink.await("startup image at the head unit", () -> HeadUnitStandIn.receivedFile(startupName) != null);
        assertArrayEquals(startup, HeadUnitStandIn.receivedFile(startupName));

        // the head unit reports it shows that image: the app stores it and does not send it again
        HeadUnitStandIn.sendTpaData(HMI, new JSONObject().put("cmd", "startupimage_status").put("isSupported", true)
                .put("isActivated", true).put("SSID", startupName));
        HeadUnitLink.await("startup ack stored", () -> startupName.equals(
                ((Startupimage) hmi.readIsHMISupportedFeatureSupportedObj(app, 0)).getSSID()));
        // Once the ack has stored that SSID, a second send returns -5 instead of 1.
        assertEquals(-5, hmi.sendStaticStartupImage(app));
        assertEquals(1, hmi.getSelectedStaticStartupModel(app, UserManager.getInstance().getAllStartupImagesFromModels(app)).getIsSync());

        // a sticker the same way
        byte[] sticker = pickImage(app, 1, 5000);
        String stickerName = hmi.readSelectedHMIImageName(app, 1);
        // The sticker send returns 0, not the 1 of a startup send, and the file still arrives
        // below.
        assertEquals(0, hmi.sendDayDreamImage(app));
        HeadUnitLink.await("sticker at the head unit", () -> HeadUnitStandIn.receivedFile(stickerName) != null);
        assertArrayEquals(sticker, HeadUnitStandIn.receivedFile(stickerName));
        // The sticker ack uses cmd mysticker_status and a DDID field in place of the startup ack's
        // SSID.
        HeadUnitStandIn.sendTpaData(HMI, new JSONObject().put("cmd", "mysticker_status").put("isSupported", true)
                .put("isActivated", true).put("DDID", stickerName));
        HeadUnitLink.await("sticker ack stored", () -> stickerName.equals(
                ((Mysticker) hmi.readIsHMISupportedFeatureSupportedObj(app, 1)).getDDID()));
    }

    /** As the image screens do: the picked file is named by generateFileID, saved and selected. */
    private static byte[] pickImage(Application app, int type, int size) throws Exception {
        HMILibWrapper hmi = HMILibWrapper.getInstance();
        byte[] image = new byte[size];
        // Seeding Random with the size makes the bytes repeatable, and the two sizes (9000 and
        // 5000) give images that differ in length and content.
        new Random(size).nextBytes(image);
        // generateFileID gives the file name for this image type, and the file is written before
        // saveImageToDatabase points a model at it.
        File file = new File(app.getFilesDir(), hmi.generateFileID(app, type));
        Files.write(file.toPath(), image);
        StartupImagesModel model = hmi.saveImageToDatabase(app, type, Uri.parse(file.getPath()));
        // The model's image name marks the selection; readSelectedHMIImageName returns that name
        // later.
        hmi.writeSelectedHMIImageName(app, type, model.getImageName());
        return image;
    }
}

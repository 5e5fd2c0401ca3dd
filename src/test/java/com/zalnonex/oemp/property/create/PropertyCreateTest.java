/*
 * Tests the asset registration form in both create and edit mode under Robolectric, checking which
 * fields enable its commit button and what record the StubServer holds afterwards. The form field
 * holds the activity under test and must be set before click, nature or result are used. Nature is
 * picked on a wheel in a popup and the date in a popup picker. Class, warehouse and photos arrive
 * as results delivered with receiveResult instead of from running the picker screens.
 */
package com.zalnonex.oemp.property.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;
import com.zalnonex.oemp.property.warehouse.WarehouseBean;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PropertyCreateTest {

    private StubServer server;
    /**
     * The activity under test; the helpers below act on it, so each test assigns it first.
     */
    private PropertyCreateActivity form;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /**
     * Returns the content of the latest popup only while it is showing, and null when none was
     * opened or it has been dismissed, so that waits can poll it.
     */
    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null || !window.isShowing() ? null : window.getContentView();
    }

    private void click(int id) {
        StandIn.waitFor(() -> true);
        form.findViewById(id).performClick();
        StandIn.waitFor(() -> true);
    }

    /** Picks the nature at this position of the popup the nature field opens. */
    private void nature(int position) {
        // Polls until a showing popup holds the wheel before moving it. In these tests the stored
        // nature is one higher than the position: 0 is saved as 1 and 1 as 2.
        click(R.id.tv_natrue_property_create);
        StandIn.waitFor(() -> popup() != null && popup().findViewById(R.id.wp_wheelsingle) != null);
        ((WheelPicker) popup().findViewById(R.id.wp_wheelsingle)).setSelectedItemPosition(position);
        popup().findViewById(R.id.btn_commit_wheelsingle).performClick();
    }

    /**
     * The value is cast to Serializable for putExtra, so only serializable values work here: the
     * beans and an ArrayList of paths. It answers the latest request the form started for a
     * result, so it must come right after the click that opened that picker.
     */
    private void result(Object extraValue, String extra) {
        Intent data = new Intent().putExtra(extra, (java.io.Serializable) extraValue);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    @Test
    public void registersAnAssetWithAPhotoOnceTheRequiredFieldsAreIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // MainActivity is set up first, and the test waits for the application's oss client,
        // through which the photo upload runs; the key checked at the end is then found under oss
        // on the server.
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> BaseApplication.getInstance().oss != null);
        form = Robolectric.buildActivity(PropertyCreateActivity.class).setup().get();
        View commit = form.findViewById(R.id.btn_commit_property_create);

        ((EditText) form.findViewById(R.id.tv_name_property_create)).setText("扫描仪");
        nature(0);
        click(R.id.tv_date_property_create);
        popup().findViewById(R.id.btn_popup_date_picker_commit).performClick();
        // Name, nature and date alone leave commit disabled; the class and the warehouse are both
        // needed as well.
        assertFalse(commit.isEnabled());
        click(R.id.tv_type_property_create);
        PropertyClassifyBean devices = new PropertyClassifyBean();
        devices.setId("1");
        devices.setName("电子设备");
        result(devices, "classify");
        assertFalse(commit.isEnabled());
        click(R.id.tv_warehouse_property_create);
        WarehouseBean house = new WarehouseBean();
        house.setId("2");
        house.setName("研发仓库");
        result(house, "warehouse");
        assertTrue(commit.isEnabled());

        ((EditText) form.findViewById(R.id.et_band_property_create)).setText("佳能");
        ((EditText) form.findViewById(R.id.et_value_primary_property_create)).setText("1200.5");
        GridView photos = form.findViewById(R.id.mgv_pics_property_create);
        // The grid's adapter builds item 0 anew, and clicking its upload view opens the popup for
        // choosing a photo source.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_item_upload_image).performClick();
        popup().findViewById(R.id.tv_popup_apple_camera).performClick();
        // A three-byte file in the cache directory is enough, because only its path is handed back
        // as the camera's result.
        File photo = new File(form.getCacheDir(), "scanner.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        result(new ArrayList<>(Collections.singletonList(photo.getPath())), "cameraPicList");
        click(R.id.btn_commit_property_create);
        StandIn.waitFor(form::isFinishing);
        assertEquals("创建成功！", ShadowToast.getTextOfLatestToast());

        JsonObject asset = server.find("properties", "name", "扫描仪");
        // The server assigned code ZC-0007 and state notyet. Nature position 0 was stored as 1,
        // and the date is today's because the date picker was committed without a change.
        assertEquals("ZC-0007", asset.get("code").getAsString());
        assertEquals("notyet", asset.get("state").getAsString());
        assertEquals("1", asset.get("propertyNature").getAsString());
        assertEquals("1", asset.get("propertyType").getAsString());
        assertEquals("2", asset.get("wareHouse").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), asset.get("propertyDate").getAsString());
        JsonObject property = asset.getAsJsonObject("property");
        assertEquals("佳能", property.get("propertyBrand").getAsString());
        // The price typed as 1200.5 is stored as that same string.
        assertEquals("1200.5", property.get("originalPrice").getAsString());
        // The photo is stored by a key under oemp/property/, and that key finds the uploaded
        // object on the server.
        String key = property.getAsJsonArray("photos").get(0).getAsString();
        assertTrue(key.startsWith("oemp/property/"));
        assertNotNull(server.object("oss", key));
    }

    @Test
    public void editsAnAssetIncludingItsNature() {
        // isEditable switches the form to edit mode, and propertyId picks asset 1 to load; the
        // test waits until the loaded name fills the field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyCreateActivity.class)
                .putExtra("isEditable", true).putExtra("propertyId", "1");
        form = Robolectric.buildActivity(PropertyCreateActivity.class, intent).setup().get();
        EditText name = form.findViewById(R.id.tv_name_property_create);
        StandIn.waitFor(() -> "联想笔记本".equals(name.getText().toString()));
        View commit = form.findViewById(R.id.btn_commit_property_create);
        // A loaded asset already has every required field, so commit is enabled until the name is
        // cleared.
        assertTrue(commit.isEnabled());
        name.setText("");
        assertFalse(commit.isEnabled());

        name.setText("联想笔记本 E14");
        nature(1);
        ((EditText) form.findViewById(R.id.tv_model_property_create)).setText("ThinkPad E14 Gen 5");
        click(R.id.btn_commit_property_create);
        StandIn.waitFor(form::isFinishing);
        assertEquals("编辑成功！", ShadowToast.getTextOfLatestToast());
        // Fields left alone keep their loaded values, type 2 and warehouse 1, while the nature
        // becomes 2 from position 1.
        JsonObject asset = server.find("properties", "id", "1");
        assertEquals("联想笔记本 E14", asset.get("name").getAsString());
        assertEquals("2", asset.get("propertyNature").getAsString());
        assertEquals("2", asset.get("propertyType").getAsString());
        assertEquals("1", asset.get("wareHouse").getAsString());
        assertEquals("ThinkPad E14 Gen 5", asset.getAsJsonObject("property").get("propertyModel").getAsString());
    }
}

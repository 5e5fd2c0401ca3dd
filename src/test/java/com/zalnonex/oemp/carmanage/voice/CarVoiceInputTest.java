/*
 * Tests the screen where a trip's reason is entered. It opens CarVoiceInputActivity with the
 * reason in the content extra, edits the text or leaves it, and checks that leaving returns the
 * text as the content extra of an OK result. The save helper waits for the voice image to load
 * before tapping the toolbar's save control. Back is checked both with a reason present, which
 * asks to save, and with none, which returns nothing.
 */
package com.zalnonex.oemp.carmanage.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The trip's reason, typed (speech has no service here) and handed back to the trip.
 */
@RunWith(RobolectricTestRunner.class)
public class CarVoiceInputTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000001");
    }

    /**
     * A null reason yields an intent whose content extra is null, which the second test uses for
     * the empty case.
     */
    private static CarVoiceInputActivity open(String reason) {
        return Robolectric.buildActivity(CarVoiceInputActivity.class, new Intent().putExtra("content", reason)).setup().get();
    }

    /** Taps 保存 on a phone's screen once the voice gif has loaded. */
    private static void save(CarVoiceInputActivity voice) {
        // The tap comes only after the gif drawable is set, because the save control's place on
        // screen depends on the loaded image.
        StandIn.waitFor(() -> ((ImageView) voice.findViewById(R.id.wv_car_voice)).getDrawable() != null);
        StandIn.tap(voice.findViewById(R.id.tv_toolbar_save));
        assertTrue(voice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(voice).getResultCode());
    }

    /**
     * The qualifiers fix a 360 by 640 dp phone screen, so the layout with the loaded gif is
     * measured at phone size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theReasonIsEditedAndSaved() {
        CarVoiceInputActivity voice = open("送合同");
        EditText box = voice.findViewById(R.id.et_car_voice);
        assertEquals("送合同", box.getText().toString());
        box.setText("送合同给客户");
        // Once the box holds text, the required-field hint is hidden.
        assertEquals(View.GONE, voice.findViewById(R.id.tv_car_voice_must).getVisibility());
        save(voice);
        assertEquals("送合同给客户", shadowOf(voice).getResultIntent().getStringExtra("content"));

        // Opened again, the loaded gif leaves 保存 on the screen, and it saves the reason as it came.
        CarVoiceInputActivity again = open("送合同给客户");
        save(again);
        assertEquals("送合同给客户", shadowOf(again).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void backAsksToSaveAndAnEmptyReasonIsNotReturned() {
        CarVoiceInputActivity voice = open("送合同");
        voice.findViewById(R.id.iv_toolbar_back).performClick();
        assertEquals("请确认是否保存", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm_content)).getText().toString());
        // Confirming the save dialog returns the reason unchanged, since the box was not edited.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        assertEquals("送合同", shadowOf(voice).getResultIntent().getStringExtra("content"));

        CarVoiceInputActivity empty = open(null);
        // Lets pending main-thread work run before back is pressed on the empty screen.
        StandIn.waitFor(() -> true);
        empty.findViewById(R.id.iv_toolbar_back).performClick();
        assertTrue(empty.isFinishing());
        // With nothing entered, back finishes with RESULT_CANCELED, so no content reaches the
        // caller.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }
}

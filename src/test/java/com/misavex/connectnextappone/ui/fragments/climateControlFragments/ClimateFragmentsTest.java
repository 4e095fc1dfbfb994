package com.misavex.connectnextappone.ui.fragments.climateControlFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.customviews.ArcProgress;
import com.misavex.connectnextappone.ui.fragments.DashboardHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Climate, mood light and ambient light screens on the head unit stand-in's climate and lighting state. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ClimateFragmentsTest {

    private DashboardHost host;

    @Rule
    public final TestName test = new TestName();

    @Before
    public void setUp() throws Exception {
        // the head unit's park lamp is off unless a test turns it on; ambient light replaces mood light
        boolean ambient = test.getMethodName().startsWith("ambient");
        boolean parkLamp = test.getMethodName().contains("ParkLampOn");
        host = DashboardHost.start(state -> {
            try {
                state.put("available_settings", "audiosetting,ccm," + (ambient ? "ambientlighting" : "moodlighting"));
                state.getJSONObject("cur_moodlight_feature_availability").put("park_lamp", parkLamp ? "on" : "off");
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @After
    public void tearDown() {
        host.finish();
    }

    private static void assertShows(View view, String text) {
        String texts = DashboardHost.texts(view);
        assertTrue("'" + text + "' in: " + texts, texts.contains(text));
    }

    /** The background's picture the view shows in its current state (selected or not). */
    public static Drawable.ConstantState shownBackground(View view) {
        return view.getBackground() == null ? null : view.getBackground().getCurrent().getConstantState();
    }

    private <T extends Fragment> T homeChild(Class<T> type) {
        for (Fragment child : host.shown().getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not on Home: " + host.shown().getChildFragmentManager().getFragments());
    }

    @Test
    public void homeClimateCardShowsTheHeadUnitClimate() {
        CCMLevel0Fragment card = homeChild(CCMLevel0Fragment.class);
        assertShows(card.requireView(), "22.0");
        assertShows(card.requireView(), "3");
        // the white label and temperature stand on the card's own background
        int background = ((CardView) card.requireView().findViewById(R.id.cvClimateControl)).getCardBackgroundColor().getDefaultColor();
        assertNotEquals(background, ((TextView) card.requireView().findViewById(R.id.txtCCMLabel)).getCurrentTextColor());
        assertNotEquals(background, ((TextView) card.requireView().findViewById(R.id.txtClimateTemperature)).getCurrentTextColor());
    }

    @Test
    public void climateDetailsShowTheHeadUnitClimateAndRaiseTheTemperature() {
        Fragment details = host.open("CLIMATE_CONTROL_FRAGMENT", null);
        assertTrue(String.valueOf(details), details instanceof CCMDetailsFragment);
        host.idle(1000);
        ArcProgress temperature = details.requireView().findViewById(R.id.arc_progress);
        // the arc holds the offset from the head unit's minimum (16) plus its half step: 22 °C
        assertEquals(22.0f - 16 + 0.5f, temperature.getProgress(), 0.01f);
        assertShows(details.requireView(), "AC ON");
        // the mini player hides on this screen, so the screen keeps the whole height
        assertEquals(0, ((View) details.requireView().getParent()).getPaddingBottom());
        // the chosen one of AC ON / AC OFF is drawn apart from the other
        assertNotEquals(shownBackground(details.requireView().findViewById(R.id.rbOn)),
                shownBackground(details.requireView().findViewById(R.id.rbOff)));
        host.clickSends(details.requireView(), R.id.btnAdd, "tsr_control_ccm", "22.5");
        // the head unit applies it and the app shows what it reports back
        assertEquals(22.5f - 16 + 0.5f, temperature.getProgress(), 0.01f);
    }

    @Test
    public void climateDetailsShowTheUnitsAirCirculationAndAutoModeAndSwitchThem() {
        View view = host.open("CLIMATE_CONTROL_FRAGMENT", null).requireView();
        host.idle(1000);
        SwitchCompat recirculation = view.findViewById(R.id.switch_air_circulation);
        // the unit takes fresh air; each tap is applied by the unit and shown as it reports back
        assertFalse(recirculation.isChecked());
        host.clickSends(view, R.id.switch_air_circulation, "change_circulation_air", "\"recirculation_on\"");
        assertTrue(recirculation.isChecked());
        host.clickSends(view, R.id.switch_air_circulation, "change_circulation_air", "\"fresh_air_on\"");
        assertFalse(recirculation.isChecked());
        host.clickSends(view, R.id.btn_auto_mode, "toggle", "\"auto_on\"");
        assertEquals("AUTO", DashboardHost.text(view, R.id.txtAutoLabel));
        host.clickSends(view, R.id.btn_auto_mode, "toggle", "\"auto_off\"");
        assertEquals("", DashboardHost.text(view, R.id.txtAutoLabel));
    }

    @Test
    public void climateDetailsWithTheUnitOnRecirculationSwitchItOffOnTheFirstTap() {
        // recirculation is switched on at the unit, which reports its new state to the app
        host.link.sendTPAData(null, "{\"tsr_category\":\"tsr_control_ccm\",\"ccm_operation_req\":"
                + "{\"cmd\":\"change_circulation_air\",\"payload\":\"recirculation_on\"}}");
        View view = host.open("CLIMATE_CONTROL_FRAGMENT", null).requireView();
        host.idle(1000);
        SwitchCompat recirculation = view.findViewById(R.id.switch_air_circulation);
        assertTrue(recirculation.isChecked());
        host.clickSends(view, R.id.switch_air_circulation, "change_circulation_air", "\"fresh_air_on\"");
        assertFalse(recirculation.isChecked());
    }

    @Test
    public void moodLightingIsRefusedWhileTheParkLampIsOff() {
        homeChild(MoodLightLevel0Fragment.class);
        assertTrue(host.open("Mood Lighting", null) instanceof com.misavex.connectnextappone.ui.fragments.dashBoardFragments.HomeFragment);
        assertEquals(host.activity().getString(R.string.ambient_park_light_state), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moodLightingWithTheParkLampOnSetsTheHeadUnitMoodLight() {
        // Home's card shows the unit's level
        assertEquals("3", DashboardHost.text(homeChild(MoodLightLevel0Fragment.class).requireView(), R.id.txtMoodLightProgress));
        Fragment details = host.open("Mood Lighting", null);
        assertTrue(String.valueOf(details), details instanceof MoodLightDetailsFragment);
        View view = details.requireView();
        // the unit's light is on; a picked colour is sent by its name and shown on the car's zones
        assertTrue(view.findViewById(R.id.rbOn).isSelected());
        assertTrue(view.findViewById(R.id.img_color_purple).isEnabled());
        host.clickSends(view, R.id.img_color_ruby_red, "tsr_moodlight_setting", "set_moodlight_color", "\"ruby_red\"");
        ImageView front = view.findViewById(R.id.img_moodlighting_front_zone_top);
        assertEquals(R.drawable.moodlighting_frontzone_red, shadowOf(front.getDrawable()).getCreatedFromResId());
        host.clickSends(view, R.id.img_color_purple, "set_moodlight_color", "\"purple\"");
        assertEquals(R.drawable.moodlighting_frontzone_purple, shadowOf(front.getDrawable()).getCreatedFromResId());
        // each swatch shows its own colour, not the theme's button tint
        assertNull(ViewCompat.getBackgroundTintList(view.findViewById(R.id.img_color_cyan)));
        host.clickSends(view, R.id.btnIllumniationAdd, "tsr_moodlight_setting", "4");
        host.clickSends(view, R.id.rbOff, "set_moodlight_mode", "\"off\"");
        assertTrue(view.findViewById(R.id.rbOff).isSelected());
        assertFalse(view.findViewById(R.id.img_color_purple).isEnabled());
        // the level buttons show their disabled pictures, with nothing drawn over them
        ImageView add = view.findViewById(R.id.btnIllumniationAdd);
        assertNull(add.getDrawable());
        assertEquals(R.drawable.ic_cn4_plus_disable, shadowOf(add.getBackground()).getCreatedFromResId());
        assertNull(((ImageView) view.findViewById(R.id.btnIllumniationMinus)).getDrawable());
        host.clickSends(view, R.id.rbOn, "set_moodlight_mode", "\"on\"");
        assertTrue(view.findViewById(R.id.rbOn).isSelected());
    }

    @Test
    public void moodLightZoneWithTheParkLampOnIsTheOneTheUnitReports() {
        View view = host.open("Mood Lighting", null).requireView();
        host.clickSends(view, R.id.img_moodlighting_front_zone_top, "set_moodlight_zone", "\"FrontLH\"");
        ImageView rear = view.findViewById(R.id.img_moodlighting_rearzone_bottom);
        assertEquals(R.drawable.moodlighting_rearzone_off, shadowOf(rear.getDrawable()).getCreatedFromResId());
        // the unit lights the front only, so ALL asks it for every zone again
        host.clickSends(view, R.id.btnAll, "set_moodlight_zone", "\"All\"");
    }

    @Test
    public void moodLightAutoThenOnWithTheParkLampOnShowsTheZoneTheUnitReports() {
        View view = host.open("Mood Lighting", null).requireView();
        host.clickSends(view, R.id.btnAuto, "set_moodlight_mode", "\"auto\"");
        host.clickSends(view, R.id.rbOn, "set_moodlight_mode", "\"on\"");
        // the unit still lights every zone: ALL is selected again
        assertEquals(R.drawable.cn4_green_solid, shadowOf(view.findViewById(R.id.btnAll).getBackground()).getCreatedFromResId());
    }

    @Test
    public void ambientLightingWithTheParkLampOnShowsOnHomeAndSetsTheHeadUnitLight() {
        homeChild(AmbientLightLevel0Fragment.class);
        Fragment details = host.open("Ambient Lighting", null);
        assertTrue(String.valueOf(details), details instanceof AmbientLightDetailsFragment);
        View view = details.requireView();
        // the unit's light is on at level 3, shown from its minimum (1); one step up comes back as level 4
        assertEquals("2", DashboardHost.text(view, R.id.txtIlluminationLevel));
        host.clickSends(view, R.id.btnIllumniationAdd, "tsr_ambientlight_setting", "\"payload\":4");
        assertEquals(4, GenericModel.getInstance().getMoodLightModel().getActiveLevel());
        assertEquals("3", DashboardHost.text(view, R.id.txtIlluminationLevel));
        // switched off: the unit reports it off, and the screen disables the level buttons
        host.clickSends(view, R.id.rbOff, "tsr_ambientlight_setting", "\"off\"");
        assertEquals(0, GenericModel.getInstance().getMoodLightModel().getActiveMode());
        assertFalse(view.findViewById(R.id.btnIllumniationAdd).isEnabled());
    }
}

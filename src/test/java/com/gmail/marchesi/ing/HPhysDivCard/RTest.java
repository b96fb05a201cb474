/*
 * Robolectric tests, run with native graphics, that check the generated resource table against the
 * packaged resources. They confirm that every generated id resolves back to its own name and type,
 * that raw files have content and bitmap assets decode, and that the drawables used by the map
 * widget, icons and menus load. All tests share one Resources instance and can run in any order.
 */
package com.gmail.marchesi.ing.HPhysDivCard;

import static com.gmail.marchesi.ing.HPhysDivCard.R.drawable.*;
import static org.junit.Assert.*;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RTest {
	private final Resources res = RuntimeEnvironment.getApplication().getResources();

	/**
	 * Fails on the first id whose drawable comes back null; with no ids it checks nothing.
	 */
	private void load(int... ids) {
		for (int id : ids)
			assertNotNull(res.getDrawable(id, null));
	}

	@Test
	public void eachFieldIsTheIdOfItsNamesake() throws Exception {
		// Reflection walks every nested class of R, and each field's int value must map back to an
		// entry named after the field, in a type named after that class.
		for (var type : R.class.getClasses())
			for (var field : type.getFields()) {
				assertEquals(field.getName(), res.getResourceEntryName(field.getInt(null)));
				assertEquals(type.getSimpleName(), res.getResourceTypeName(field.getInt(null)));
			}
	}

	@Test
	public void mapWidget() throws Exception {
		// Reads the whole raw file as text and only requires the substring id="map" somewhere in
		// it.
		assertTrue(new String(res.openRawResource(R.raw.corona_map_view).readAllBytes()).contains("id=\"map\""));
		load(ic_maps_indicator_current_position, ic_maps_indicator_current_position_anim1,
				ic_maps_indicator_current_position_anim2, ic_maps_indicator_current_position_anim3);
	}

	@Test
	public void thirdPartyLicenses() throws Exception {
		// Checking available() > 0 only proves the stream is not empty.
		assertTrue(res.openRawResource(R.raw.corona_3rd_party_licenses).available() > 0);
	}

	@Test
	public void widgetThemes() throws Exception {
		// Only raw entries whose names start with corona_asset are decoded; decodeResource yields
		// null for data that is not a decodable image.
		for (var field : R.raw.class.getFields())
			if (field.getName().startsWith("corona_asset"))
				assertNotNull(BitmapFactory.decodeResource(res, field.getInt(null)));
	}

	@Test
	public void icons() {
		// The manifest's application icon must be this drawable.
		assertEquals(icon, RuntimeEnvironment.getApplication().getApplicationInfo().icon);
		load(icon, ouya_icon, corona_statusbar_icon_default);
	}

	@Test
	public void menuIcons() {
		load(ic_menu_camera, ic_menu_refresh);
	}
}

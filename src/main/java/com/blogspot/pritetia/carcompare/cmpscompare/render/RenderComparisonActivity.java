/*
 * Shows a comparison of the cars and the optional person passed in the launching intent. onCreate
 * splits the parcelled beans into the cars list and the person field, then picks landscape or
 * portrait from the display size. renderComparison parses each bean's SVG model, draws all items
 * into one ImageView through SceneBuilder, and adds a colored caption for each item. Captions go
 * in a single list, or in up to three columns when the screen is landscape and there are more than
 * two items.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.render;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.pritetia.carcompare.R;
import com.blogspot.pritetia.carcompare.render.SceneBuilder;
import com.blogspot.pritetia.carcompare.util.SvgParser;
import com.blogspot.pritetia.carcompare.util.XorAssetLoader;
import com.blogspot.pritetia.carcompare.datamodel.CarInfoBean;
import com.blogspot.pritetia.carcompare.datamodel.PersonInfoBean;
import com.blogspot.pritetia.carcompare.datamodel.RenderableItemBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class RenderComparisonActivity extends Activity {

	/**
	 * Car beans from the intent, kept in intent order; this raw list holds only CarInfoBean
	 * objects.
	 */
	ArrayList cars = new ArrayList();
	/**
	 * Stays null when the intent carries no person; then no person is parsed, drawn or listed.
	 */
	PersonInfoBean person = null;
	int orientation = 0;

	/**
	 * Adds one caption per item to svgLayout, which exists only after
	 * setContentView(render_svg_layout). Each item needs a color code that Color.parseColor
	 * accepts, or the call throws.
	 */
	private void addTextViews(List renderItems) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		for (Object ritem : renderItems) {
			RenderableItemBean renderItem = (RenderableItemBean) ritem;
			TextView textView = new TextView(this);

			if (renderItem instanceof CarInfoBean) {
				CarInfoBean car = (CarInfoBean) renderItem;
				textView.setText(car.toString());
			} else if (renderItem instanceof PersonInfoBean) {
				PersonInfoBean pers = (PersonInfoBean) renderItem;
				textView.setText(pers.getDescription(this));
			}
			textView.setLayoutParams(layoutParams);
			textView.setTextColor(Color.parseColor(renderItem.getColorCode()));

			LinearLayout linearLayout = (LinearLayout) this
					.findViewById(R.id.svgLayout);
			linearLayout.addView(textView);
		}
	}

	@SuppressLint("NewApi")
	private void renderComparison() {

		// Must come before the findViewById calls here and in both caption helpers, which look up
		// views in this layout.
		this.setContentView(R.layout.render_svg_layout);
		ImageView imageView = (ImageView) this.findViewById(R.id.svgRender);
		try {
			// Asks for software rendering of the image; on platforms without setLayerType the
			// error is logged and the default layer is kept.
			imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		} catch (java.lang.NoSuchMethodError nsme) {
			Log.e("nonfatal", "not supported method for your platform");
		}
		imageView.setBackgroundColor(Color.WHITE);
		List renderItems = new ArrayList();

		/* load models from XML file */
		try {
			// Each car is replaced by the bean the parser returns, so renderItems keeps intent
			// order with the person last. If parsing throws, the items parsed so far are still
			// drawn and listed.
			for (Object o : cars) {
				CarInfoBean car = (CarInfoBean) o;
				SvgParser svgParser = new SvgParser(new XorAssetLoader(), this);
				car = (CarInfoBean) svgParser.parse(car);
				renderItems.add(car);
			}
			if (person != null) {
				SvgParser svgPersonParser = new SvgParser(new XorAssetLoader(),
						this);
				person = (PersonInfoBean) svgPersonParser.parse(person);
				// Runs only once per bean and after parsing, because scaleToPerson multiplies the
				// bean's current scales.
				person.scaleToPerson();
				renderItems.add(person);
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		SceneBuilder sceneBuilder = new SceneBuilder(renderItems);
		imageView.setImageDrawable(sceneBuilder.build().createDrawable());

		// Four items in landscape, for example, give columns of two and two; portrait always uses
		// the single list.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE
				&& renderItems.size() > 2) {
			renderInColumns(renderItems);
		} else {
			addTextViews(renderItems);
		}
	}

	/**
	 * Places items by 1-based position: 1–2 in the first column, 3–4 in the second, 5 and later in
	 * the third. A later column and a 2-pixel blue divider before it are attached only when that
	 * column's first item arrives, so five items give columns of 2, 2 and 1.
	 */
	private void renderInColumns(List renderItems) {

		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout rootLayout = new LinearLayout(this);

		LinearLayout group1 = new LinearLayout(this);
		LinearLayout group2 = new LinearLayout(this);
		LinearLayout group3 = new LinearLayout(this);

		rootLayout.setOrientation(LinearLayout.HORIZONTAL);
		rootLayout.setPadding(5, 5, 5, 5);
		group1.setPadding(5, 5, 5, 5);
		group2.setPadding(5, 5, 5, 5);
		group3.setPadding(5, 5, 5, 5);

		group1.setOrientation(LinearLayout.VERTICAL);
		group2.setOrientation(LinearLayout.VERTICAL);
		group3.setOrientation(LinearLayout.VERTICAL);

		rootLayout.addView(group1);
		LinearLayout linearLayout = (LinearLayout) this
				.findViewById(R.id.svgLayout);
		linearLayout.addView(rootLayout);

		int idx = 0;
		for (Object ritem : renderItems) {
			idx++;
			RenderableItemBean renderItem = (RenderableItemBean) ritem;
			TextView textView = new TextView(this);

			if (renderItem instanceof CarInfoBean) {
				CarInfoBean car = (CarInfoBean) renderItem;
				textView.setText(car.toString());
			} else if (renderItem instanceof PersonInfoBean) {
				PersonInfoBean pers = (PersonInfoBean) renderItem;
				textView.setText(pers.getDescription(this));
			}
			textView.setLayoutParams(linearParams);
			textView.setTextColor(Color.parseColor(renderItem.getColorCode()));

			if (idx < 3) {
				group1.addView(textView);
			} else if (idx >= 3 && idx < 5) {
				if (idx == 3) {
					View decor = new View(this);
					decor.setLayoutParams(new ViewGroup.LayoutParams(2,
							ViewGroup.LayoutParams.MATCH_PARENT));
					decor.setBackgroundColor(Color.BLUE);
					rootLayout.addView(decor);
					rootLayout.addView(group2);
				}
				group2.addView(textView);
			} else if (idx >= 5) {
				if (idx == 5) {
					View decor = new View(this);
					decor.setLayoutParams(new ViewGroup.LayoutParams(2,
							ViewGroup.LayoutParams.MATCH_PARENT));
					decor.setBackgroundColor(Color.BLUE);
					rootLayout.addView(decor);
					rootLayout.addView(group3);
				}
				group3.addView(textView);
			}
		}
	}

	/**
	 * Compares pixel width and height instead of reading the configuration; a square display
	 * counts as portrait.
	 */
	private int computeOrientation() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;

		Log.d("orientation", width > height ? "width > height"
				: "width < height");

		return ((width > height) ? Configuration.ORIENTATION_LANDSCAPE
				: Configuration.ORIENTATION_PORTRAIT);
	}

	/**
	 * Reads the carComparisonSet extra: every CarInfoBean is appended to cars, a PersonInfoBean
	 * replaces person so the last one wins, and other parcelables are ignored.
	 */
	void loadIntentBeans() {
		Intent intent = getIntent();
		Parcelable[] beans = intent.getParcelableArrayExtra("carComparisonSet");

		for (Parcelable p : beans) {
			if (p instanceof CarInfoBean) {
				cars.add(p);
			} else if (p instanceof PersonInfoBean) {
				person = (PersonInfoBean) p;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadIntentBeans();
		orientation = computeOrientation();

		renderComparison();
	}
}

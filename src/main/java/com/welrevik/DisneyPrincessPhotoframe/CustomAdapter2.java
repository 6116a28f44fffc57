/*
 * Supplies rows for a category list, each showing the name and drawable found at the same index of
 * two parallel arrays. Tapping a row maps its name to a category key, commits it under
 * "greetcategory" in "MyPrefs" and starts Images1Activity with a plain intent carrying no extra
 * flags. It writes the same key in the same file as CustomAdapter1, so whichever list was tapped
 * last decides the stored category.
 */
package com.welrevik.DisneyPrincessPhotoframe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomAdapter2 extends BaseAdapter {

	public static final String MyPREFERENCES = "MyPrefs" ;
	/**
	 * Row labels; the length sets the row count, so imageId must be at least as long or getView
	 * throws ArrayIndexOutOfBoundsException.
	 */
	String[] result;
	Context context;
	int[] imageId;

	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	String greetingcategorty;
	/**
	 * Inflates rows with this adapter's own context.
	 */
	private LayoutInflater inflater = null;

	/**
	 * The activity becomes the context for inflating, for preferences and for starting activities;
	 * because it is an Activity, startActivity needs no NEW_TASK flag. The arrays are kept by
	 * reference.
	 */
	public CustomAdapter2(CategoryList1Activity mainActivity,
			String[] prgmNameList, int[] prgmImages) {

		context = mainActivity;
		result = prgmNameList;
		imageId = prgmImages;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return result.length;
	}

	/**
	 * Returns the position itself, boxed as an Integer, rather than the name.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Ignores convertView and inflates a new row every time; the preferences handle and editor
	 * fields are also replaced on each call, and every tap uses whichever editor was set last.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder = new Holder();

		sharedpreferences = context.getSharedPreferences(MyPREFERENCES, context.MODE_PRIVATE);
		editor = sharedpreferences.edit();

		final View rowView;
		// A null parent drops the root element's layout attributes, leaving the list to apply its
		// defaults.
		rowView = inflater.inflate(R.layout.category_list, null);
		holder.tv = rowView.findViewById(R.id.textView1);
		holder.img = rowView.findViewById(R.id.imageView1);

		holder.tv.setText(result[position]);
		holder.img.setImageResource(imageId[position]);

		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i;
				// Read at tap time and matched on exact text; unmatched names do nothing. Labels
				// and stored keys differ for "Elsa - Anna" to "Elsa-Anna", "Jasmin" to "Jazmin",
				// "Fa Mulan" to "FaMulan" and "Snow White" to "SnowWhite".
				String categoryname = result[position];
				if (categoryname.equals("Ariel")) {
					editor.putString("greetcategory", "Ariel");
					// commit is synchronous, so the key is saved before Images1Activity starts.
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							Images1Activity.class);
					context.startActivity(i);
				} else if (categoryname.equals("Aurora")) {
					editor.putString("greetcategory", "Aurora");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							Images1Activity.class);
					context.startActivity(i);
				} else if (categoryname.equals("Belle")) {
					editor.putString("greetcategory", "Belle");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							Images1Activity.class);
					context.startActivity(i);
				} else if (categoryname.equals("Cinderella")) {
					editor.putString("greetcategory", "Cinderella");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							Images1Activity.class);
					context.startActivity(i);
				} else if (categoryname.equals("Elna")) {
					editor.putString("greetcategory", "Elna");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							Images1Activity.class);
					context.startActivity(i);
				} else if (categoryname.equals("Elsa - Anna")) {
					editor.putString("greetcategory", "Elsa-Anna");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							Images1Activity.class);
					context.startActivity(i);
				} else if (categoryname.equals("Jasmin")) {
					editor.putString("greetcategory", "Jazmin");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							Images1Activity.class);
					context.startActivity(i);

				} else if (categoryname.equals("Merida")) {
					editor.putString("greetcategory", "Merida");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							Images1Activity.class);
					context.startActivity(i);
				} else if (categoryname.equals("Moana")) {
					editor.putString("greetcategory", "Moana");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							Images1Activity.class);
					context.startActivity(i);
				} else if (categoryname.equals("Fa Mulan")) {
					editor.putString("greetcategory", "FaMulan");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							Images1Activity.class);
					context.startActivity(i);
				} else if (categoryname.equals("Pocahontas")) {
					editor.putString("greetcategory", "Pocahontas");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							Images1Activity.class);
					context.startActivity(i);
				} else if (categoryname.equals("Rapunzel")) {
					editor.putString("greetcategory", "Rapunzel");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							Images1Activity.class);
					context.startActivity(i);
				} else if (categoryname.equals("Snow White")) {
					editor.putString("greetcategory", "SnowWhite");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							Images1Activity.class);
					context.startActivity(i);
				} else if (categoryname.equals("Tiana")) {
					editor.putString("greetcategory", "Tiana");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							Images1Activity.class);
					context.startActivity(i);
				}
			}
		});

		return rowView;
	}

	public class Holder {
		TextView tv;
		ImageView img;
	}

}

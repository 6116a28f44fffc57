/*
 * Builds a fixed list of category rows, each pairing a name and a drawable found at the same index
 * of two parallel arrays. Every getView call inflates a new row and attaches a click listener that
 * turns the row's name into a category key, stores it under "greetcategory" in the "MyPrefs"
 * preferences file, commits it and then opens ImagesActivity. The preferences handle and editor
 * are fields refreshed on every getView call, so a tap writes through the editor of the most
 * recent call; all calls open the same file, so the stored result is the same.
 */
package com.welrevik.DisneyPrincessPhotoframe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomAdapter1 extends BaseAdapter {

	/**
	 * Name of the private preferences file; CustomAdapter2 and both image adapters open the same
	 * name, so they share its keys.
	 */
	public static final String MyPREFERENCES = "MyPrefs" ;
	/**
	 * Row labels; the length sets the row count, so imageId must be at least as long or getView
	 * throws ArrayIndexOutOfBoundsException.
	 */
	String[] result;
	Bitmap bmp;
	Context context;
	int[] imageId;

	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	String greetingcategorty;
	/**
	 * Inflates rows with this adapter's own context.
	 */
	private LayoutInflater inflater = null;

	public CustomAdapter1(CategoryListActivity mainActivity,
			String[] prgmNameList, int[] prgmImages, Bitmap bmp) {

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
	 * Returns the position itself, boxed as an Integer, rather than the name at that position.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Ignores convertView and inflates a fresh row on every call, so rows are never reused; the
	 * Holder only groups the two views for this call and is not stored on the row.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder = new Holder();

		sharedpreferences = context.getSharedPreferences(MyPREFERENCES, context.MODE_PRIVATE);
		editor = sharedpreferences.edit();

		final View rowView;
		// With a null parent, the layout attributes on the row's root element are dropped and the
		// list supplies its own defaults.
		rowView = inflater.inflate(R.layout.category_list, null);
		holder.tv = rowView.findViewById(R.id.textView1);
		holder.img = rowView.findViewById(R.id.imageView1);

		holder.tv.setText(result[position]);
		holder.img.setImageResource(imageId[position]);

		// The listener reads result[position] when tapped, not when the row is built, so later
		// changes to the array's contents change what a tap stores.
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i;
				// Matches the exact label text; a name outside these fourteen does nothing. Four
				// stored keys differ from their label: "Elsa - Anna" stores "Elsa-Anna", "Jasmin"
				// stores "Jazmin", "Fa Mulan" stores "FaMulan" and "Snow White" stores
				// "SnowWhite".
				String categoryname = result[position];
				if (categoryname.equals("Ariel")) {
					editor.putString("greetcategory", "Ariel");
					// commit writes synchronously, so the key is already saved when the next
					// activity is started.
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							ImagesActivity.class);
					// setFlags replaces any existing flags with CLEAR_TOP, which closes activities
					// above a running ImagesActivity in its task; addFlags then ORs NEW_TASK in.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					// Only requests a collection; the runtime is free to ignore it.
					System.gc();
				} else if (categoryname.equals("Aurora")) {
					editor.putString("greetcategory", "Aurora");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							ImagesActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					System.gc();
				} else if (categoryname.equals("Belle")) {
					editor.putString("greetcategory", "Belle");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							ImagesActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					System.gc();
				} else if (categoryname.equals("Cinderella")) {
					editor.putString("greetcategory", "Cinderella");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							ImagesActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					System.gc();
				} else if (categoryname.equals("Elna")) {
					editor.putString("greetcategory", "Elna");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							ImagesActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					System.gc();
				} else if (categoryname.equals("Elsa - Anna")) {
					editor.putString("greetcategory", "Elsa-Anna");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							ImagesActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					System.gc();
				} else if (categoryname.equals("Jasmin")) {
					editor.putString("greetcategory", "Jazmin");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							ImagesActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					System.gc();

				} else if (categoryname.equals("Merida")) {
					editor.putString("greetcategory", "Merida");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							ImagesActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					System.gc();
				} else if (categoryname.equals("Moana")) {
					editor.putString("greetcategory", "Moana");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							ImagesActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					System.gc();
				} else if (categoryname.equals("Fa Mulan")) {
					editor.putString("greetcategory", "FaMulan");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							ImagesActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					System.gc();
				} else if (categoryname.equals("Pocahontas")) {
					editor.putString("greetcategory", "Pocahontas");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							ImagesActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					System.gc();
				} else if (categoryname.equals("Rapunzel")) {
					editor.putString("greetcategory", "Rapunzel");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							ImagesActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					System.gc();
				} else if (categoryname.equals("Snow White")) {
					editor.putString("greetcategory", "SnowWhite");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							ImagesActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					System.gc();
				} else if (categoryname.equals("Tiana")) {
					editor.putString("greetcategory", "Tiana");
					editor.commit();
					i = new Intent(context.getApplicationContext(),
							ImagesActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
					System.gc();
				}
			}
		});

		return rowView;
	}

	/**
	 * Groups the label and icon views of a single row.
	 */
	public class Holder {
		TextView tv;
		ImageView img;
	}

}

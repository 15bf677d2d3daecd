/*
 * Runs the start menu: five image buttons open four screens or exit, and a help button opens a
 * PDF. Each menu button shows its _f image at rest and its _d image while pressed or focused, and
 * every image is loaded through JigaeUtil.setImageButtonBitmap. One touch, one click and one focus
 * handler serve all buttons and branch on the view id. onTouch handles touches on the four screen
 * buttons from start to end, so their onClick runs only for other clicks such as key presses.
 * Exiting goes through finish(), which opens a confirmation dialog whose positive button calls
 * exitActivity.
 */
package com.zalratec.android.jigae;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.zalratec.android.jigae.common.JigaeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JigaeStartActivity extends Activity implements View.OnTouchListener, View.OnClickListener, View.OnFocusChangeListener{

	
	/**
	 * Copy buffer for the help PDF: 4096 * 2 = 8192 bytes per read.
	 */
	public static final int MAX_BUFFER_SIZE = 4096 * 2;
	
	ComponentName soundService = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);
		
		ImageButton jigaeButton = (ImageButton) findViewById(R.id.main_button);
		ImageButton lectureButton = (ImageButton) findViewById(R.id.lecture_button);
		ImageButton theoryButton = (ImageButton) findViewById(R.id.theory_button);
		ImageButton findButton = (ImageButton) findViewById(R.id.find_button);
		ImageButton exitButton = (ImageButton) findViewById(R.id.exit_button);
		
		// Each button starts on its _f image, and onTouch and onFocusChange swap it to _d and
		// back.
		JigaeUtil.setImageButtonBitmap(this, jigaeButton, "image/start/food_f.png");
		JigaeUtil.setImageButtonBitmap(this, lectureButton, "image/start/lecture_f.png");
		JigaeUtil.setImageButtonBitmap(this, theoryButton, "image/start/theory_f.png");
		JigaeUtil.setImageButtonBitmap(this, findButton, "image/start/find_f.png");
		JigaeUtil.setImageButtonBitmap(this, exitButton, "image/start/end_f.png");
		
		jigaeButton.setOnTouchListener(this);
		lectureButton.setOnTouchListener(this);
		theoryButton.setOnTouchListener(this);
		findButton.setOnTouchListener(this);
		exitButton.setOnTouchListener(this);
		
		jigaeButton.setOnClickListener(this);
		lectureButton.setOnClickListener(this);
		theoryButton.setOnClickListener(this);
		findButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		
		jigaeButton.setOnFocusChangeListener(this);
		lectureButton.setOnFocusChangeListener(this);
		theoryButton.setOnFocusChangeListener(this);
		findButton.setOnFocusChangeListener(this);
		exitButton.setOnFocusChangeListener(this);
		
		// Clears the default button background so only the bitmap shows; each image swap below
		// clears it again.
		jigaeButton.setBackgroundColor(Color.TRANSPARENT);
		lectureButton.setBackgroundColor(Color.TRANSPARENT);
		theoryButton.setBackgroundColor(Color.TRANSPARENT);
		findButton.setBackgroundColor(Color.TRANSPARENT);
		exitButton.setBackgroundColor(Color.TRANSPARENT);
		
		// The help button gets no bitmap and no click or focus listener here, so touch is the only
		// path that reaches showHelp.
		ImageButton helpButton = (ImageButton) findViewById(R.id.help_button);
		helpButton.setBackgroundColor(Color.TRANSPARENT);
		helpButton.setOnTouchListener(this);
		
		// The music service plays through this context, so it is the application's, which does
		// not keep this activity alive.
		JigaeUtil.mContext = getApplicationContext();
	}
	
	/**
	 * Returns true for DOWN and UP on the four screen buttons, consuming the gesture so the view's
	 * own click handling never sees it; exit and help return false and let the view carry on.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean retval = false;
		String image_name = "image/start/";
		
		if(event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN){
			switch(v.getId()){
				case R.id.main_button:
					image_name += "food_d.png";
					retval = true;
					break;
				case R.id.lecture_button:
					image_name += "lecture_d.png";
					retval = true;
					break;
				case R.id.theory_button:
					image_name += "theory_d.png";
					retval = true;
					break;
				case R.id.find_button:
					image_name += "find_d.png";
					retval = true;
					break;
				// Exit returns false here, so the view's own touch handling also gets this gesture
				// and can pass it to onClick.
				case R.id.exit_button:
					image_name += "end_d.png";
					break;
			}
		}else if(event.getActionMasked() == android.view.MotionEvent.ACTION_UP){
			Intent i = null;
			
			switch(v.getId()){
				case R.id.main_button:
					i = new Intent(this, JigaeMainActivity.class);
					image_name += "food_f.png";
					retval = true;
					break;
				case R.id.lecture_button:
					i = new Intent(this, JigaeLectureActivity.class);
					image_name += "lecture_f.png";
					retval = true;
					break;
				case R.id.theory_button:
					i = new Intent(this, JigaeTheoryActivity.class);
					image_name += "theory_f.png";
					retval = true;
					break;
				case R.id.find_button:
					i = new Intent(this, JigaeFindActivity.class);
					image_name += "find_f.png";
					retval = true;
					break;
				case R.id.help_button:
					showHelp();
					break;
				// finish() only shows the confirmation dialog, so the activity stays open until
				// its positive button is pressed.
				case R.id.exit_button:
					finish();
					image_name += "end_f.png";
					break;
			}
			
			// Help and exit leave i null, so they start no screen here.
			if(i != null)
				startActivity(i);
		}
		
		// Events that name no image (moves, cancels, the help button) leave the image as it is.
		if (image_name.endsWith(".png")) {
			ImageButton button = (ImageButton) findViewById(v.getId());
			JigaeUtil.setImageButtonBitmap(JigaeStartActivity.this, button, image_name);
			button.setBackgroundColor(Color.TRANSPARENT);
		}
		
		return retval;
	}
	
	// Ask for confirmation instead of closing right away
	@Override
	public void finish(){
		showDialog(0);
	}
	
	/**
	 * Calls Activity.finish directly, past the override above, which would only show the dialog
	 * again; the dialog's positive button is its only caller.
	 */
	private void exitActivity(){
		super.finish();
	}
	
	private File mFile = null;
	
	/**
	 * Copies the help PDF from assets to <external storage>/.tmp/jigae/<R.string.help> and opens
	 * it in an external viewer. An existing file is reused as is, and the asset is copied only
	 * when the file is absent. The copy is written under a ".part" name and renamed when whole,
	 * so a copy that fails midway is never reused.
	 */
	private void showHelp(){
		
		//Check the tmp folder
		try{
			// Each directory level is created if it is absent; if creation fails, opening the
			// output file throws an IOException, which the catch below handles.
			String tmpDirPath = Environment.getExternalStorageDirectory().getPath() + "/.tmp";
			File tmpDir = new File(tmpDirPath);
			
			if(!tmpDir.exists())
				tmpDir.mkdirs();
			
			tmpDirPath += "/jigae/";
			tmpDir = new File(tmpDirPath);
			
			if(!tmpDir.exists())
				tmpDir.mkdirs();
			
			File file = new File(tmpDirPath + getResources().getString(R.string.help));
			
			if(!file.exists()){

				File part = new File(file.getPath() + ".part");
				
				try (InputStream in = getAssets().open("Jigae_help.pdf"); 
						FileOutputStream outFile = new FileOutputStream(part)) {
					if ( in != null && outFile != null ){
						byte[] buffer = new byte[MAX_BUFFER_SIZE];
						
						// read returns -1 at end of stream, which ends the loop; a 20000-byte
						// asset is copied in reads of 8192, 8192 and 3616 bytes.
						int nread = in.read(buffer, 0, MAX_BUFFER_SIZE);
						while(nread > 0){
							outFile.write(buffer, 0, nread);
							// The one-argument read uses the whole buffer, so its bounds match the
							// first read.
							nread = in.read(buffer);
						}
					}
				}
				// If the rename fails, file stays absent, so no viewer opens and the next call
				// copies the asset again.
				part.renameTo(file);
			} 
			
			// An IOException from opening the asset or writing the file is only printed, and no
			// viewer is started; nor is one when no installed app opens the PDF.
			if(file.exists()){
				Intent intent = new Intent();
				// Data and type are set in one call, because setting either one alone clears the
				// other.
				intent.setDataAndType(Uri.fromFile(file), "application/pdf");
				intent.setAction(android.content.Intent.ACTION_VIEW);
				startActivity(intent);
			}
		}catch(IOException | ActivityNotFoundException e){
			e.printStackTrace();
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id){
		// The id is ignored, so every showDialog call gets this confirmation; the activity keeps
		// the dialog it builds the first time and shows that one again later.
		return new AlertDialog.Builder(JigaeStartActivity.this, AlertDialog.THEME_HOLO_DARK)
			.setTitle(R.string.dlg_title)
			.setNegativeButton(R.string.dlg_negative, new DialogInterface.OnClickListener(){
				// Empty: the dialog dismisses itself and the activity stays open.
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			})
			.setPositiveButton(R.string.dlg_positive, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton) {
					exitActivity();
				}
			}).create();
	}

	/**
	 * A focus move by keys shows the same _d image as a press, and losing focus restores _f; only
	 * the five menu buttons register this listener, so each call picks one of their names.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String image_name = "image/start/";
		
		if(hasFocus){
			switch(v.getId()){
				case R.id.main_button:
					image_name += "food_d.png";
					break;
				case R.id.lecture_button:
					image_name += "lecture_d.png";
					break;
				case R.id.theory_button:
					image_name += "theory_d.png";
					break;
				case R.id.find_button:
					image_name += "find_d.png";
					break;
				case R.id.exit_button:
					image_name += "end_d.png";
					break;
			}
		}else{
			switch(v.getId()){
				case R.id.main_button:
					image_name += "food_f.png";
					break;
				case R.id.lecture_button:
					image_name += "lecture_f.png";
					break;
				case R.id.theory_button:
					image_name += "theory_f.png";
					break;
				case R.id.find_button:
					image_name += "find_f.png";
					break;
				case R.id.exit_button:
					image_name += "end_f.png";
					break;
			}
		}
		
		ImageButton button = (ImageButton) findViewById(v.getId());
		JigaeUtil.setImageButtonBitmap(JigaeStartActivity.this, button, image_name);
		button.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public void onClick(View v) {
		Intent i = null;
		String image_name = "image/start/";
		
		switch(v.getId()){
			case R.id.main_button:
				i = new Intent(this, JigaeMainActivity.class);
				image_name += "food_f.png";
				break;
			case R.id.lecture_button:
				i = new Intent(this, JigaeLectureActivity.class);
				image_name += "lecture_f.png";
				break;
			case R.id.theory_button:
				i = new Intent(this, JigaeTheoryActivity.class);
				image_name += "theory_f.png";
				break;
			case R.id.find_button:
				i = new Intent(this, JigaeFindActivity.class);
				image_name += "find_f.png";
				break;
			case R.id.help_button:
				showHelp();
				break;
			case R.id.exit_button:
				finish();
				image_name += "end_f.png";
				break;
		}
		
		if(i != null){
			startActivity(i);
		}
	}
}

/*
 * Records microphone audio with a MediaRecorder into a 3GP file at the external storage root, and
 * reports progress and errors through MainActivity.SetOutput. init configures and prepares the
 * recorder, so it must run before StartRecording. StopRecording releases the recorder and installs
 * an unconfigured one, so init is needed again before the next start.
 */
package zenvorix.ard;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

public class CRecorder
{
	private AudioRecord		ar		=	null;
	private MediaRecorder	recorder	=	new	MediaRecorder();	
	private	MainActivity	m_ma	=	null;
	
	public	CRecorder(		MainActivity	ma	)
	{
		m_ma	=	ma;
	}

	public void	setText(String	aString		)
	{
		m_ma.SetOutput(		aString		);
	}
	
	public void	init()
	{
		setText(		"init Start"		);

			// The source is set first, then the format, then the encoder, because MediaRecorder
			// rejects an encoder set before the output format.
			recorder.setAudioSource(		MediaRecorder.AudioSource.MIC		);
			recorder.setOutputFormat(		MediaRecorder.OutputFormat.THREE_GPP		);
			recorder.setAudioEncoder(		MediaRecorder.AudioEncoder.AMR_NB		);

			File	tempFile	=	 Environment.getExternalStorageDirectory();
			String SDDir		=	tempFile.getAbsolutePath();
			File	file		=	new File(		SDDir + "/audioFile.3gp"		);

			if(		!file.exists()		)
			{
				try	
				{
					file.createNewFile();
				}	
				catch(		IOException e	)
				{
					setText(		e.getLocalizedMessage()		);
					setText(		e.getMessage()		);
					e.printStackTrace();
					setText(		"Couldnt create file!!"		);
				}
			}

			FileDescriptor	fd	=	new	FileDescriptor();
			
			recorder.setOutputFile(		SDDir + "/audioFile.3gp"		);

		try	
		{
			recorder.prepare();

		} 
		catch(		IllegalStateException e	)
		{
			setText(		e.getLocalizedMessage()			);
			setText(		e.getMessage()					);
			e.printStackTrace();
		} 
		catch(		IOException e		) 
		{
			setText(		e.getLocalizedMessage()			);
			setText(		e.getMessage()					);
			e.printStackTrace();
		}
	}

	public void StartRecording()	
	{ 
		setText( "StartRecording" );
		recorder.start(); 
	}

	public void	StopRecording()	
	{ 
		setText( "StopRecording" );
		recorder.stop(); 
		recorder.reset(); 
		recorder.release();
		// A released MediaRecorder cannot be reused, so a new one replaces it.
		recorder	=	new	MediaRecorder();
	}	

	public void Reset()
	{ 
		recorder.reset();
		init();
	}

}

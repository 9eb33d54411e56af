package zenvorix.ard;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Reads the microphone at 8000 Hz, mono 16-bit, and hands each filled buffer to the activity.
 */
public class CSampler	implements Runnable
{
	private static final int	SAMPLE_RATE	=	8000;

	private AudioRecord		ar			=	null;
	private short[]			m_buffer	=	null;
	private	MainActivity	m_ma		=	null;

	private volatile boolean	m_run		=	false;
	private volatile boolean	m_sleeping	=	false;
	private volatile boolean	m_dead2		=	true;

	public	CSampler(	MainActivity	ma	)
	{
		m_ma	=	ma;
	}

	// Init - sets up the microphone and the buffer it is read into
	public void	Init()
	{
		int	bufferSize	=	AudioRecord.getMinBufferSize(	SAMPLE_RATE,	AudioFormat.CHANNEL_IN_MONO,	AudioFormat.ENCODING_PCM_16BIT	);
		ar			=	new AudioRecord(	MediaRecorder.AudioSource.MIC,	SAMPLE_RATE,	AudioFormat.CHANNEL_IN_MONO,	AudioFormat.ENCODING_PCM_16BIT,	bufferSize	);
		// getMinBufferSize counts bytes, and each sample takes two.
		m_buffer	=	new short[	bufferSize / 2	];
	}

	public void	StartRecording()
	{
		ar.startRecording();
	}

	// StartSampling - starts the thread that hands the samples to the activity
	public void	StartSampling()
	{
		m_run	=	true;
		m_dead2	=	false;
		new Thread(	this	).start();
	}

	@Override
	public void run()
	{
		while(	m_run	)
		{
			if(	m_sleeping	)
			{
				try
				{
					Thread.sleep(50);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				continue;
			}
			// The same array is handed on every time. A read of 0 or a negative error code is not
			// handed on.
			if(	ar.read(	m_buffer,	0,	m_buffer.length	) > 0	)	m_ma.setBuffer(	m_buffer	);
		}
		// Recording stops on this thread before m_dead2 shows that the loop has ended.
		ar.stop();
		m_dead2	=	true;
	}

	// Restart - starts recording and sampling again, once the thread has ended
	public void	Restart()
	{
		StartRecording();
		StartSampling();
	}

	public void	SetRun(	boolean	run	)
	{
		m_run	=	run;
	}

	public void	SetSleeping(	boolean	sleeping	)
	{
		m_sleeping	=	sleeping;
	}

	public boolean	GetDead2()
	{
		return m_dead2;
	}
}

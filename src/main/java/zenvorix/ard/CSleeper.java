/*
 * On its thread, initializes the given CSampler once, then loops forever, printing a tick about
 * every second; an interruption is printed and the loop goes on.
 */
package zenvorix.ard;

public class CSleeper	implements Runnable
{
	private MainActivity	m_ma		=	null;
	private	CSampler		m_sampler	=	null;

	private Boolean done=false;  

	public CSleeper(	MainActivity	ma,		CSampler	sampler	)
	{
		m_ma		=	ma;
		m_sampler	=	sampler;
		
		m_ma.SetOutput(		"Sleeper constructor"	);
	}

	@Override
	public void run()  
	{  
		m_ma.SetOutput(	"thread run"	);
		m_sampler.Init();

		for (;;) 
		{  
			try	
			{  
				Thread.sleep(1000);  
				System.out.println("Tick");  
			} 
			catch (InterruptedException e) 
			{  
				e.printStackTrace();  
			}  
		}  
	}  
}

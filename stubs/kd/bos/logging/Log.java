// Stand-in for the host platform's Log: hands on to java.util.logging.
package kd.bos.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {
	private final Logger logger;

	Log(Class<?> type) {
		logger = Logger.getLogger(type.getName());
	}

	public void warn(Throwable throwable) {
		logger.log(Level.WARNING, String.valueOf(throwable), throwable);
	}
}

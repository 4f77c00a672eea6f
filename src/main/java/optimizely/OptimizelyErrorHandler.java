package optimizely;

import org.slf4j.Logger;

public final class OptimizelyErrorHandler implements Yp.a_2 {
    public final Logger logger;

    public OptimizelyErrorHandler(Logger logger) {
        this.logger = logger;
    }

    @Override
    public final <T extends com.optimizely.ab.d_2> void a(T exception) {
        String message = exception.getMessage();
        logger.error(message, exception);
    }
}

package downloadcore;

/**
 * Where the download engine writes its log lines.
 */
public interface LogSink {

    void d(String message);
}

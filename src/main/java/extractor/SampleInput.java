package extractor;

/**
 * A source of sample bytes that a SampleSink reads from.
 */
public interface SampleInput {
}

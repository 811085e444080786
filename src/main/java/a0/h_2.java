package a0;

/**
 * The result of one capture: its tags and its sensor timestamp.
 */
public interface h_2 {

    a1_2 a();

    long e();
}

/*
 * Empty; CoreComponents keeps one as its last field, jobRunner.
 */
package unnamed;

public interface JobRunner {
}

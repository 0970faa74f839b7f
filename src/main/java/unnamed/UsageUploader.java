/*
 * A member-free interface; TaskService keeps one as usageUploader.
 */
package unnamed;

public interface UsageUploader {
}

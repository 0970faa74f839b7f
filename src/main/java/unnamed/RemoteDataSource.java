/*
 * Binder interface exposing a remote source's URI, headers, status code, count, progress and
 * session.
 */
package unnamed;

import android.net.Uri;
import android.os.IInterface;

import java.util.Map;

public interface RemoteDataSource extends IInterface
{
    Uri getUri();

    Map getHeaders();

    int getStatusCode();

    int getCount();

    double getProgress();

    RemoteSession getSession();
}

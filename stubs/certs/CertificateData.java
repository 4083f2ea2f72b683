// Stand-in for the platform services library's certificate data interface: hash and wrapped bytes.
package certs;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CertificateData {
    int getHash() throws RemoteException;

    IObjectWrapper getWrappedBytes() throws RemoteException;
}

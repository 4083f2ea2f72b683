// Stand-in for the platform services library's certificate data interface: hash and wrapped bytes.
package certs;

import android.os.RemoteException;

import wrapper.WrappedObject;

public interface CertificateData {
    int getHash() throws RemoteException;

    WrappedObject getWrappedBytes() throws RemoteException;
}

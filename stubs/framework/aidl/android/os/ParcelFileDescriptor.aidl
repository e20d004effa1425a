// Stand-in: the framework's declaration of ParcelFileDescriptor as a parcelable, for aidl.
package android.os;

parcelable ParcelFileDescriptor;

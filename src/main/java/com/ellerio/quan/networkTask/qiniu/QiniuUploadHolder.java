/*
 * Final holder class in the qiniu package with no members or behaviour.
 */
package com.ellerio.quan.networkTask.qiniu;

public final class QiniuUploadHolder {
}

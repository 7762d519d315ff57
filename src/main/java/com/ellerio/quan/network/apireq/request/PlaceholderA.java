package com.ellerio.quan.network.apireq.request;

// 占位类，没有实际含义。

public final class PlaceholderA {}

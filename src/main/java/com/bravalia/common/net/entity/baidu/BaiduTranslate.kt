package com.bravalia.common.net.entity.baidu

class BaiduTranslate

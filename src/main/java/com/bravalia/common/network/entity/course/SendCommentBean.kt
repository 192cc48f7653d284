package com.bravalia.common.network.entity.course

class SendCommentBean

/*
 * Reassembles one BLE packet from notification fragments. The first fragment's bytes 1–2 give the
 * payload length after a 3-byte header, and each later fragment adds all but its first byte.
 * Callers must clear() after reading a completed packet, otherwise the next fragment overflows the
 * full buffer and is discarded.
 */
package com.bravalia.module.device.work.analyzer;

import com.bravalia.common.log.LogUtils;
import com.bravalia.common.utils.ByteUtils;

/**
 * 蓝牙 数据包 封包处理
 */
public class DataPackager {

    private static final String TAG = "DataPackager";


    //封包时 记录指针
    private int index;
    //封包后 byte[]
    private byte[] buffer;


    public boolean packageData(byte[] value){
        if(buffer == null){
            //创建一个buffer
            if(value.length < 3){
                return false;
            }
            // Big-endian length: 0x00 0x1E gives 30, so the buffer is 33 bytes.
            int bufferLength = (((value[1] << 8) & 0xFF00) | (value[2] & 0xFF));
            // A first fragment longer than the declared packet creates no buffer and returns
            // false.
            if((value.length - 3) <= bufferLength){
                buffer = new byte[bufferLength + 3];
                System.arraycopy(value , 0 , buffer , 0 , value.length);
                index = value.length;
                LogUtils.i(TAG , "packageData is need append: " + (index < buffer.length));
            }
        }else{
            // 根据指针进行后续添加
            if((index + value.length - 1) > buffer.length){
                LogUtils.w(TAG , "packageData append error clear" );
                clear();
                return false;
            }
            LogUtils.i(TAG , "packageData append index = " + index + " ; bytes.length: " + value.length);
            System.arraycopy(value , 1,buffer , index , value.length - 1);
            index += value.length - 1;
        }
        LogUtils.i(TAG, "packageData index = " + index + " ; buffer = " + ByteUtils.bytesToHexStr(buffer));
        // A 20-byte first fragment of a 33-byte packet sets index to 20; a 14-byte fragment then
        // adds 13, giving 33, which completes the packet.
        return buffer != null && index == buffer.length;
    }

    //是否依旧为组包 状态
    public boolean isPackageIng(){
        return buffer != null;
    }

    public byte[] getBuffer(){
        // Throws NullPointerException when no packet is buffered.
        byte[] copy = new byte[buffer.length];
        System.arraycopy(buffer , 0 , copy , 0 , buffer.length);
        return copy;
    }

    public void clear(){
        buffer = null;
        index = 0;
    }


}

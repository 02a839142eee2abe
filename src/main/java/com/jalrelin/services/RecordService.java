/*
 * Declares a service contract that returns records both as untyped ASObject maps and as
 * RecordValue objects.
 */
package com.jalrelin.services;

import com.as.dismantle.vo.RecordValue;

import flex.messaging.io.amf.ASObject;

import java.util.List;

public interface RecordService
{
    List<ASObject> fetchRecords();
    List<RecordValue> fetchValueObjects();
}

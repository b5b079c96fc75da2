// Stands in for the platform's SysConfigService: only injected by the project, no member is called.
package com.zenrelix.system.base.service;

import org.springframework.stereotype.Service;

@Service
public class SysConfigService {
}

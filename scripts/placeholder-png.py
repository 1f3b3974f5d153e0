#!/usr/bin/env python3
"""Writes a plain placeholder image: one solid colour. Usage: placeholder-png.py OUT.png RRGGBB [W H]"""
import struct
import sys
import zlib


def png(path, rgb, w=48, h=48):
    r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
    raw = b"".join(b"\x00" + bytes((r, g, b)) * w for _ in range(h))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)

    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


if __name__ == "__main__":
    args = sys.argv[1:]
    png(args[0], args[1], *(int(a) for a in args[2:4]))
